/*
 * Drawable parts of a floor map, each a nested subclass of a sealed class carrying a serialised
 * type tag. Each Type constant holds the concrete class, so a reader can map the tag to the class
 * to parse into.
 */
package com.renteto.wifisdk.data.domain

import com.google.gson.annotations.SerializedName

/**
 * The private constructor keeps the subclasses to the nested ones, each passing its fixed tag.
 */
sealed class FloorMapComponent private constructor(
    @SerializedName("type")
    val type: Type,
) {
    /**
     * classType is a reflection Type, so it can be passed directly where a target type for parsing
     * is needed.
     */
    enum class Type(val classType: java.lang.reflect.Type) {
        LINE(Line::class.java),
        RECT(Rect::class.java),
        OVAL(Oval::class.java),
        TEXT(Text::class.java),
        IMAGE(Image::class.java),
        WIFI_MEASUREMENT_POINT(WiFiMeasurementPoint::class.java),
        WIFI_ROUTER_POINT(WiFiRouterPoint::class.java)
    }

    class Line(
        val fromX: Float,
        val fromY: Float,
        val toX: Float,
        val toY: Float,
    ) : FloorMapComponent(Type.LINE)

    /**
     * All four corners are stored, so the shape need not be axis-aligned.
     */
    class Rect(
        val topLeftX: Float,
        val topLeftY: Float,
        val topRightX: Float,
        val topRightY: Float,
        val bottomLeftX: Float,
        val bottomLeftY: Float,
        val bottomRightX: Float,
        val bottomRightY: Float,
    ) : FloorMapComponent(Type.RECT)

    class Oval(
        val centerX: Float,
        val centerY: Float,
        val radius: Float,
    ) : FloorMapComponent(Type.OVAL)

    class Text(
        val text: String,
        val x: Float,
        val y: Float,
    ) : FloorMapComponent(Type.TEXT)

    /**
     * Refers to the picture by URI string plus a dx, dy offset.
     */
    class Image(
        val imageUriString: String,
        val dx: Float,
        val dy: Float
    ) : FloorMapComponent(Type.IMAGE)

    /**
     * Either speed may be null.
     */
    class WiFiMeasurementPoint(
        val x: Float,
        val y: Float,
        val measuredSpeed: Double?,
        val targetSpeed: Double?
    ) : FloorMapComponent(Type.WIFI_MEASUREMENT_POINT)

    class WiFiRouterPoint(
        val x: Float,
        val y: Float
    ) : FloorMapComponent(Type.WIFI_ROUTER_POINT)
}
