/*
 * Loads HTML strings into a WebView with a transparent background so the parent layout shows
 * through. setRawHtmlContent loads the markup unchanged. setHtmlContent prepends a stylesheet that
 * sets fonts, sizes and theme-derived colours. For setHtmlContent, the base URL points at the
 * app's font resources so the stylesheet's relative font files resolve.
 */
package no.welrolin.selfservice.ui.extensions

import android.webkit.WebView

fun WebView.setRawHtmlContent(html: String?) {
    // A null string leaves both the current page and the background untouched.
    if (html != null) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        setBackgroundColor(0x00000000)
    }
}

fun WebView.setHtmlContent(
    html: String?,
    titleColor: Int = context.attrColor(android.R.attr.textColorPrimary),
    textColor: Int = context.attrColor(android.R.attr.textColorSecondary),
    textSize: Int = 14
) {
    // Masking drops the alpha byte so CSS gets six hex digits, e.g. 0xFF212121 becomes "#212121".
    val titleColorHex = String.format("#%06X", (0xFFFFFF and titleColor))
    val textColorHex = String.format("#%06X", (0xFFFFFF and textColor))

    // Heading sizes are relative to textSize: with the default 14, h1 is 21px and h3 about 15.4px.
    val css =
        "<style type='text/css'>" +
                " @font-face { " +
                "    font-family: 'regular'; " +
                "    src: url('frutiger_lt_std_cn.otf'); " +
                "    format('opentype');" +
                " }" +
                " @font-face { " +
                "    font-family: 'bold'; " +
                "    src: url('frutiger_lt_std_bold_cn.otf'); " +
                "    format('opentype');" +
                " }" +
                "* { font-size: $textSize" + "px; } " +
                "body { margin: 0px; padding: 0; }" +
                "strong, strong *, b, b *, h1, h1 *, h2, h2 *, h3, h3 * { " +
                "    color: $titleColorHex; " +
                "    font-family: 'bold'; font-weight: normal; }" +
                " p { color: $textColorHex; line-height: 130%; }" +
                " h1 { font-size: 150%; }" +
                " h2 { font-size: 130%; }" +
                " h3 { font-size: 110%; }" +
                " img { width: 100%; max-width: 100%; height: auto; }" +
                " iframe { width: 100%; max-width: 100%; height: auto; border-width: 0; } " +
                "</style>"

    // A null html still loads the stylesheet, giving an empty page.
    loadDataWithBaseURL("file:///android_res/font/", css + (html ?: ""), "text/html", "UTF-8", null)
    setBackgroundColor(0x00000000)
}
