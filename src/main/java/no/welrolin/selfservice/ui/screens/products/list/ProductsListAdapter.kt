/*
 * Renders a flat list of AdapterItem rows for a products screen in a RecyclerView, mapping each
 * item's itemType value to one of seven holder classes and its layout binding. onCreateViewHolder
 * inflates the layout and attaches shared click listeners once per holder. onBindViewHolder casts
 * the item at the position and passes it to an overloaded bindItem, which fills the views and
 * stores the domain object as the R.id.tag_item tag so those shared listeners can find it. Product
 * cards stack a product-info block, an optional shipping block and any incident rows, and each
 * block takes drawables from its PositionType and a disabled flag. Every user action leaves
 * through a constructor callback.
 */
package no.welrolin.selfservice.ui.screens.products.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.ProductAction.Type.CHANGE
import no.welrolin.selfservice.data.domain.products.ProductAction.Type.NEW
import no.welrolin.selfservice.data.domain.products.ProductAction.Type.URL
import no.welrolin.selfservice.data.domain.products.ProductCharacteristic
import no.welrolin.selfservice.data.domain.products.ProductCharacteristic.Placement.DASH_TILE
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.data.domain.products.ProductIncident.Type.ACCESS_NODE_DOWN_FAULT
import no.welrolin.selfservice.data.domain.products.ProductIncident.Type.ACCESS_NODE_DOWN_PLANNED
import no.welrolin.selfservice.data.domain.products.ProductIncident.Type.PRODUCT_INFORMATION
import no.welrolin.selfservice.data.domain.products.stream.ProductsGroup
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.databinding.ProductIncidentItemBinding
import no.welrolin.selfservice.databinding.ProductsListItemActionButtonBinding
import no.welrolin.selfservice.databinding.ProductsListItemHeaderBinding
import no.welrolin.selfservice.databinding.ProductsListItemInternetBinding
import no.welrolin.selfservice.databinding.ProductsListItemInternetDeliveryActionBinding
import no.welrolin.selfservice.databinding.ProductsListItemInternetDeliveryBinding
import no.welrolin.selfservice.databinding.ProductsListItemStatusBinding
import no.welrolin.selfservice.databinding.ProductsListItemTemplateBinding
import no.welrolin.selfservice.databinding.ProductsListItemWelcomeBinding
import no.welrolin.selfservice.ui.extensions.drawable
import no.welrolin.selfservice.ui.extensions.plurals
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.products.list.AdapterItemType.*
import no.welrolin.selfservice.ui.screens.products.list.PositionType.BOTTOM
import no.welrolin.selfservice.ui.screens.products.list.PositionType.MIDDLE
import no.welrolin.selfservice.ui.screens.products.list.PositionType.SINGLE
import no.welrolin.selfservice.ui.screens.products.list.PositionType.TOP
import no.welrolin.selfservice.ui.utils.Formatters

/**
 * Each lambda is called only from a click handler set up in onCreateViewHolder or during binding.
 * The adapter does no navigation or data work itself, so the host decides what each tap does.
 */
class ProductsListAdapter(
    private val onMenuClicked: (ProductsGroup.Header.MenuConfig) -> Unit,
    private val onDeliveryClicked: (product: InternetProduct) -> Unit,
    private val onDeliveryInstallationGuideClicked: (guideUrl: String) -> Unit,
    private val onDeliveryNegativeClicked: (product: InternetProduct, action: ProductAction) -> Unit,
    private val onDeliveryPositiveClicked: (product: InternetProduct, action: ProductAction) -> Unit,
    private val onProductClicked: (product: Product) -> Unit,
    private val onShippingInfoClicked: (product: Product) -> Unit,
    private val onIncidentClicked: (incident: ProductIncident) -> Unit,
    private val onTroubleshootingClicked: (product: Product, config: TroubleshootingConfig) -> Unit,
    private val onActionClicked: (action: ProductAction) -> Unit,
    private val onActionDismissClicked: (action: ProductAction) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a list triggers notifyDataSetChanged, so every visible row is rebound and there is
     * no diffing. getItemCount, getItemViewType, getItemId and onBindViewHolder all read this list
     * directly, so changes reach the screen only when a new list is assigned.
     */
    var items: List<AdapterItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // RecyclerView rejects this call once an observer is registered, and init runs before that
        // can happen. Ids come from each item's idLong through getItemId, so two items sharing an
        // idLong would confuse row tracking and animations.
        setHasStableIds(true)
    }

    /**
     * A single instance serves every product-info block. It reads the product from the tapped
     * view's R.id.tag_item tag, which the bind methods rewrite, so a recycled view acts on its new
     * product without needing a new listener. Products whose isSortOrderProvided is false are
     * ignored, matching the arrow that bindGenericItem hides for them.
     */
    private val productClickListener = View.OnClickListener { v ->
        val item = v?.getTag(R.id.tag_item)

        if (item is Product && item.isSortOrderProvided) {
            onProductClicked(item)
        }
    }

    /**
     * Shared by every shipping block and resolved through the same tag. Unlike product taps, there
     * is no isSortOrderProvided check here.
     */
    private val shippingInfoClickListener = View.OnClickListener { v ->
        val item = v?.getTag(R.id.tag_item)

        if (item is Product) {
            onShippingInfoClicked(item)
        }
    }

    /**
     * Attached to each incident row root in bindIncident. Every row carries its own
     * ProductIncident as its tag, so one listener serves all rows.
     */
    private val incidentClickListener = View.OnClickListener { v ->
        val item = v?.getTag(R.id.tag_item)

        if (item is ProductIncident) {
            onIncidentClicked(item)
        }
    }

    /**
     * Converts the int view type back to the enum by a linear search over values(). The !! throws
     * if no entry has that value, which would mean getItemViewType and the enum disagree. The when
     * is used as the return value, so it must cover every AdapterItemType, and a new type needs a
     * branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val type = AdapterItemType.values().find { it.value == viewType }!!

        return when (type) {
            WELCOME -> {
                val bindings = ProductsListItemWelcomeBinding.inflate(inflater, parent, false)
                WelcomeViewHolder(bindings)
            }
            HEADER -> {
                val bindings = ProductsListItemHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(bindings)
            }
            PRODUCT_INTERNET -> {
                val bindings = ProductsListItemInternetBinding.inflate(inflater, parent, false)

                // Listeners are set once, when the holder is created. The product they act on
                // changes later through the view tags set during binding.
                bindings.viewGroupProductInfo.setOnClickListener(productClickListener)
                bindings.viewGroupShippingInfo.setOnClickListener(shippingInfoClickListener)

                InternetProductViewHolder(bindings)
            }
            PRODUCT_INTERNET_DELIVERY -> {
                val bindings = ProductsListItemInternetDeliveryBinding.inflate(inflater, parent, false)
                InternetProductDeliveryViewHolder(bindings)
            }
            // All of these types share the template layout and ProductViewHolder. The concrete
            // item class matters only in onBindViewHolder, where it selects the icon and subtitle
            // rule.
            PRODUCT_TV,
            PRODUCT_EMAIL,
            PRODUCT_VOIP,
            PRODUCT_INTERNET_SECURITY,
            PRODUCT_TV2_SUMO,
            PRODUCT_VIAPLAY,
            PRODUCT_ID_THEFT_INSURANCE,
            PRODUCT_EXTRA-> {
                val bindings = ProductsListItemTemplateBinding.inflate(inflater, parent, false)

                bindings.viewGroupProductInfo.setOnClickListener(productClickListener)
                bindings.viewGroupShippingInfo.setOnClickListener(shippingInfoClickListener)

                ProductViewHolder(bindings)
            }
            SERVICES_STATUS -> {
                val bindings = ProductsListItemStatusBinding.inflate(inflater, parent, false)
                ServicesStatusViewHolder(bindings)
            }
            ACTION_BUTTON -> {
                val bindings = ProductsListItemActionButtonBinding.inflate(inflater, parent, false)
                ProductActionViewHolder(bindings)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is derived from the item at this position and then both the holder and the item
        // are cast. The casts hold because onCreateViewHolder built the holder for that same type.
        // An item whose itemType does not match its class would throw ClassCastException here.
        val type = AdapterItemType.values().find { it.value == getItemViewType(position) }!!

        when (type) {
            WELCOME -> {
                val h = (holder as WelcomeViewHolder)
                val item = items[position] as WelcomeItem

                // The welcome row has no bindItem overload; only its message text is set.
                h.bindings.message.text = item.message
            }
            HEADER -> {
                val h = (holder as HeaderViewHolder)
                val item = items[position] as HeaderItem

                bindItem(h.bindings, item)
            }
            PRODUCT_INTERNET -> {
                val h = (holder as InternetProductViewHolder)
                val item = items[position] as InternetProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_INTERNET_DELIVERY -> {
                val h = (holder as InternetProductDeliveryViewHolder)
                val item = items[position] as InternetDeliveryProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_TV -> {
                val h = (holder as ProductViewHolder)
                val item = items[position] as TvProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_EMAIL -> {
                val h = (holder as ProductViewHolder)
                val item = items[position] as EmailProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_VOIP -> {
                val h = (holder as ProductViewHolder)
                val item = items[position] as VoipProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_INTERNET_SECURITY -> {
                val h = (holder as ProductViewHolder)
                val item = items[position] as InternetSecurityProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_TV2_SUMO -> {
                val h = (holder as ProductViewHolder)
                val item = items[position] as Tv2SumoProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_VIAPLAY -> {
                val h = (holder as ProductViewHolder)
                val item = items[position] as ViaplayProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_ID_THEFT_INSURANCE -> {
                val h = (holder as ProductViewHolder)
                val item = items[position] as IdTheftInsuranceProductItem

                bindItem(h.bindings, item)
            }
            PRODUCT_EXTRA -> {
                val h = (holder as ProductViewHolder)
                val item = items[position] as ExtraProductItem

                bindItem(h.bindings, item)
            }
            SERVICES_STATUS -> {
                val h = (holder as ServicesStatusViewHolder)
                val item = items[position] as ServicesStatusItem

                bindItem(h.bindings, item)
            }
            ACTION_BUTTON -> {
                val action = (items[position] as ActionButtonItem).action
                val h = (holder as ProductActionViewHolder)

                // Any action type other than CHANGE, NEW or URL gets a transparent drawable. This
                // ensures a recycled row never keeps the previous action's icon.
                h.bindings.icon.setImageResource(
                    when (action.type) {
                        CHANGE -> R.drawable.ic_edit_24px
                        NEW -> R.drawable.ic_add_circle_24px
                        URL -> R.drawable.ic_product_internet
                        else -> R.drawable.ic_transparent_24px
                    }
                )
                h.bindings.text.text = action.name
                // Both lambdas capture this position's action and are replaced on every bind, so a
                // recycled row never fires for a previous action.
                h.bindings.clear.setOnClickListener { onActionDismissClicked(action) }
                h.bindings.root.setOnClickListener { onActionClicked(action) }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum's numeric value is the RecyclerView view type. Values must be distinct, because
        // onCreateViewHolder and onBindViewHolder take the first enum entry with a matching value.
        return items[position].itemType.value
    }

    override fun getItemId(position: Int): Long {
        // Supplies the stable ids enabled in init.
        return items[position].idLong
    }

    private fun bindItem(bindings: ProductsListItemHeaderBinding, item: HeaderItem) {
        bindings.title.text = item.header.title
        // INVISIBLE rather than GONE keeps the overflow button's space in the layout when the menu
        // is empty. A tap passes the whole menu config, not a single item.
        bindings.more.visibility = if (item.header.menuConfig.menuItems.isEmpty()) View.INVISIBLE else View.VISIBLE
        bindings.more.setOnClickListener { onMenuClicked(item.header.menuConfig) }
    }

    /**
     * Sets the tags used by the shared listeners and fills the info content view. It then stacks
     * the info, shipping and incident blocks using the same position rules as bindGenericItem.
     * Last, it shows the troubleshooting entry only when the item carries a TroubleshootingConfig.
     */
    private fun bindItem(bindings: ProductsListItemInternetBinding, item: InternetProductItem) {
        bindings.viewGroupProductInfo.setTag(R.id.tag_item, item.product)
        bindings.viewGroupShippingInfo.setTag(R.id.tag_item, item.product)

        bindings.productInfoContent.setData(item.product)

        // States 2 (cancelled) and 3 (terminated) render the product as disabled
        val disabled = item.product.state == Product.STATE_CANCELLED || item.product.state == Product.STATE_TERMINATED
        // These two flags decide the corner shapes. The info block is TOP when anything follows it
        // and SINGLE otherwise. Example: shipment and no incidents gives info TOP and shipping
        // BOTTOM; no shipment and two incidents gives info TOP, then MIDDLE, then BOTTOM.
        val shippingInfoPresence = item.product.shipment != null
        val incidentsPresence = item.product.incidents.isNullOrEmpty().not()

        bindProductInfoBgFg(
            viewGroup = bindings.viewGroupProductInfo,
            positionType = if (shippingInfoPresence || incidentsPresence) TOP else SINGLE,
            disabled = disabled
        )

        // When a shipment exists the shipping block always takes BOTTOM. That is why bindIncidents
        // never gives an incident BOTTOM when shippingInfoPresence is true.
        item.product.shipment?.let { shipment ->
            bindShippingInfoBgFg(
                viewGroup = bindings.viewGroupShippingInfo,
                positionType = BOTTOM,
                disabled = disabled
            )

            // A null or blank status hides only the subtitle line; the shipping block itself stays
            // visible.
            bindings.textShippingSubtitle.text = shipment.status
            bindings.textShippingSubtitle.visibility =
                    if (shipment.status.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.viewGroupShippingInfo.visibility = View.VISIBLE
        } ?: run {
            bindings.viewGroupShippingInfo.visibility = View.GONE
        }

        bindIncidents(
            incidents = item.product.incidents,
            viewGroupIncidents = bindings.viewGroupIncidents,
            shippingInfoPresence = shippingInfoPresence,
            disabled = disabled
        )

        // Read once into a local, so the visibility, click handler and both texts all see the same
        // value.
        val troubleshootingConfig = item.troubleshootingConfig

        bindings.lineConnectionWizardLayout.visibility =
            if (troubleshootingConfig == null) View.GONE else View.VISIBLE

        // The listener is set even when the layout is hidden. The null check inside makes a tap a
        // no-op when there is no config.
        bindings.lineConnectionWizardLayout.setOnClickListener {
            troubleshootingConfig?.let { config ->
                onTroubleshootingClicked(item.product, config)
            }
        }

        // With no config both texts are set to null, which clears text left by a previous item in
        // a recycled row.
        bindings.lineConnectionWizardTitle.text =
            troubleshootingConfig?.triggerTitleText

        bindings.lineConnectionWizardSubtitle.text =
            troubleshootingConfig?.triggerSubtitleText
    }

    /**
     * Fills the delivery card. Progress is shown until the delivery state is STATE_FINISHED, when
     * the finished block with its two approve buttons is shown instead. Header, description,
     * label, guide button and action list each hide when their data is blank or empty.
     */
    private fun bindItem(bindings: ProductsListItemInternetDeliveryBinding, item: InternetDeliveryProductItem) {
        val context = bindings.root.context

        bindings.deliveryLayout.setOnClickListener { onDeliveryClicked(item.product) }

        // requireNotNull throws IllegalArgumentException for a null delivery. Only products that
        // have a delivery may be wrapped in InternetDeliveryProductItem.
        val delivery = requireNotNull(item.product.delivery)

        bindings.deliveryProgress.delivery = delivery
        bindings.deliveryProgress.visibility = if (delivery.state == InternetProduct.Delivery.STATE_FINISHED) View.GONE else View.VISIBLE

        bindings.deliveryLabel.visibility = if (delivery.label.isNullOrBlank()) View.GONE else View.VISIBLE
        bindings.deliveryLabel.text = delivery.label

        // The clickable span covers the last urlText.length characters of the formatted message,
        // so delivery_shipment_message must end with its placeholder. Example: message "Track it
        // %s" and link text "here" give "Track it here", with the span on indices 9 to 13.
        val deliveryShipmentMessageUrlText = context.string(R.string.delivery_shipment_message_url_text)

        bindings.deliveryShipment.visibility = if (delivery.shipment?.trackingUrl != null) View.VISIBLE else View.GONE
        // A ClickableSpan only receives taps when LinkMovementMethod is set. The span calls
        // onShippingInfoClicked rather than opening trackingUrl, and the line is shown only when a
        // trackingUrl exists.
        bindings.deliveryShipment.movementMethod = LinkMovementMethod.getInstance()
        bindings.deliveryShipment.text = SpannableString(
            String.format(
                context.string(R.string.delivery_shipment_message),
                deliveryShipmentMessageUrlText
            )
        ).apply {
            setSpan(
                object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        onShippingInfoClicked(item.product)
                    }
                },
                this.length - deliveryShipmentMessageUrlText.length,
                this.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        bindings.deliveryHeader.visibility = if (delivery.header.isNullOrBlank()) View.GONE else View.VISIBLE
        bindings.deliveryHeader.text = delivery.header
        bindings.deliveryDescription.visibility = if (delivery.description.isNullOrBlank()) View.GONE else View.VISIBLE
        bindings.deliveryDescription.text = delivery.description

        bindings.deliveryUserGuide.visibility =
            if (delivery.guideUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        // The null check inside the click keeps a tap harmless when guideUrl is null.
        bindings.deliveryUserGuide.setOnClickListener { delivery.guideUrl?.let { onDeliveryInstallationGuideClicked(it) } }

        bindings.deliveryFinished.visibility =
            if (delivery.state == InternetProduct.Delivery.STATE_FINISHED) View.VISIBLE else View.GONE

        // The underline flag is ORed into the existing flags. Repeating this on every bind leaves
        // the same flags, so rebinding never stacks effects.
        bindings.deliveryFinishedNegative.paintFlags =
            bindings.deliveryFinishedNegative.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Both buttons send the same approveAction and differ only in the callback. Nothing is
        // sent when approveAction is null.
        bindings.deliveryFinishedNegative.setOnClickListener {
            delivery.approveAction?.let { action -> onDeliveryNegativeClicked(item.product, action) }
        }

        bindings.deliveryFinishedPositive.setOnClickListener {
            delivery.approveAction?.let { action -> onDeliveryPositiveClicked(item.product, action) }
        }

        val inflater = LayoutInflater.from(context)

        // Action rows are rebuilt on every bind. Clearing first means a recycled holder never
        // keeps rows from an earlier item. Each row is inflated without attaching and then added
        // explicitly.
        bindings.deliveryActions.removeAllViews()
        bindings.deliveryActions.visibility = if (delivery.actions.isEmpty()) View.GONE else View.VISIBLE

        delivery.actions.forEach { action ->
            val actionBindings = ProductsListItemInternetDeliveryActionBinding.inflate(inflater, bindings.deliveryActions, false)

            actionBindings.root.setOnClickListener { onActionClicked(action) }
            actionBindings.actionTitle.text = action.header
            actionBindings.actionDescription.text = action.description
            actionBindings.actionDescription.visibility =
                if (action.description.isNullOrBlank()) View.GONE else View.VISIBLE

            bindings.deliveryActions.addView(actionBindings.root)
        }
    }

    /**
     * The subtitle is the user_name characteristic (specId compared case-insensitively). It falls
     * back to the dash-tile value when there is no such characteristic or its display value is
     * null.
     */
    private fun bindItem(bindings: ProductsListItemTemplateBinding, item: EmailProductItem) {
        bindGenericItem(bindings, item.product, R.drawable.ic_product_email) {
            it.characteristics
                .find { ch -> ch.specId.equals("user_name", true) }
                ?.translatedDisplayValue
                ?: getDashTileCharacteristic(it)?.translatedDisplayValue
        }
    }

    /**
     * Same rule as email, keyed on the phone_number characteristic.
     */
    private fun bindItem(bindings: ProductsListItemTemplateBinding, item: VoipProductItem) {
        bindGenericItem(bindings, item.product, R.drawable.ic_product_voip) {
            it.characteristics
                .find { ch -> ch.specId.equals("phone_number", true) }
                ?.translatedDisplayValue
                ?: getDashTileCharacteristic(it)?.translatedDisplayValue
        }
    }

    /**
     * The license count is wrapped in a string resource. getString never returns null, so the
     * dash-tile fallback applies only when no number_of_licenses characteristic exists.
     */
    private fun bindItem(bindings: ProductsListItemTemplateBinding, item: InternetSecurityProductItem) {
        bindGenericItem(bindings, item.product, R.drawable.ic_product_internet_security) {
            it.characteristics
                .find { ch -> ch.specId.equals("number_of_licenses", true) }
                ?.let { ch ->
                    bindings.root.context.getString(
                        R.string.product_details_generic_internet_security_subtitle,
                        ch.translatedDisplayValue
                    )
                }
                ?: getDashTileCharacteristic(it)?.translatedDisplayValue
        }
    }

    /**
     * This card, Viaplay and ID theft insurance use only the dash-tile value. When that value is
     * null, bindGenericItem hides the subtitle.
     */
    private fun bindItem(bindings: ProductsListItemTemplateBinding, item: Tv2SumoProductItem) {
        bindGenericItem(bindings, item.product, R.drawable.ic_product_tv2_sumo) {
            getDashTileCharacteristic(it)?.translatedDisplayValue
        }
    }

    private fun bindItem(bindings: ProductsListItemTemplateBinding, item: ViaplayProductItem) {
        bindGenericItem(bindings, item.product, R.drawable.ic_product_viaplay) {
            getDashTileCharacteristic(it)?.translatedDisplayValue
        }
    }

    private fun bindItem(bindings: ProductsListItemTemplateBinding, item: IdTheftInsuranceProductItem) {
        bindGenericItem(bindings, item.product, R.drawable.ic_product_id_theft_insurance) {
            getDashTileCharacteristic(it)?.translatedDisplayValue
        }
    }

    private fun bindItem(bindings: ProductsListItemTemplateBinding, item: ExtraProductItem) {
        // Extra products take their icon from the item instead of a fixed drawable.
        bindGenericItem(bindings, item.product, item.drawable) {
            getDashTileCharacteristic(it)?.translatedDisplayValue
        }
    }

    /**
     * The subtitle joins package and channel counts, each formatted through plurals, and skips
     * zero counts. Example: 2 packages and 5 channels give both parts with a bullet between them.
     * 0 packages and 3 channels give only the channel part. Both zero give an empty string, which
     * bindGenericItem hides.
     */
    private fun bindItem(bindings: ProductsListItemTemplateBinding, item: TvProductItem) {
        bindGenericItem(bindings, item.product, R.drawable.ic_product_tv) {
            with (bindings.root.context) {
                StringBuilder().apply {
                    val packages = it.packages.size

                    if (packages != 0) {
                        append(
                            String.format(
                                plurals(R.plurals.n_packages, packages),
                                packages
                            )
                        )
                    }

                    val channels = it.singleChannels.size

                    if (channels != 0) {
                        // A separator is added only when the package part was written, so the text
                        // never starts with a bullet.
                        if (isNotEmpty()) {
                            append("  \u2022  ")
                        }

                        append(
                            String.format(
                                plurals(R.plurals.n_channels, channels),
                                channels
                            )
                        )
                    }

                }.toString()
            }
        }
    }

    /**
     * Binds every template-layout card. The type parameter lets each subtitleFormatter read fields
     * of its concrete product type. It sets the tags for the shared listeners, the icon, title and
     * state label, and the subtitle and arrow. It then stacks info, shipping and incident blocks
     * with the same position rules as the internet card.
     */
    private fun <T: Product> bindGenericItem(
        bindings: ProductsListItemTemplateBinding,
        product: T,
        iconResId: Int,
        subtitleFormatter: (product: T) -> String?
    ) {
        bindings.viewGroupProductInfo.setTag(R.id.tag_item, product)
        bindings.viewGroupShippingInfo.setTag(R.id.tag_item, product)

        bindings.imageProductIcon.setImageResource(iconResId)
        bindings.textProductTitle.text = product.name
        // getProductStateTitle returns null for states other than ordered, cancelled and
        // terminated, and the blank check below then hides the label.
        bindings.textProductState.text = product.run { getProductStateTitle(bindings.textProductState.context, state)  }
        bindings.textProductState.visibility = if (bindings.textProductState.text.isNullOrBlank()) View.GONE else View.VISIBLE
        // Only null or empty text hides the subtitle, so whitespace-only text stays visible.
        subtitleFormatter(product)
            .also {
                bindings.textProductSubtitle.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            .let {
                bindings.textProductSubtitle.text = it
            }

        // The arrow is shown exactly when productClickListener would act, since both check
        // isSortOrderProvided.
        bindings.arrow.visibility = if (product.isSortOrderProvided) View.VISIBLE else View.GONE

        // States 2 (cancelled) and 3 (terminated) render the product as disabled
        val disabled = product.state == Product.STATE_CANCELLED || product.state == Product.STATE_TERMINATED
        // Same corner rules as the internet card: info is TOP when a shipment or incident follows
        // it, otherwise SINGLE.
        val shippingInfoPresence = product.shipment != null
        val incidentsPresence = product.incidents.isNullOrEmpty().not()

        bindProductInfoBgFg(
            viewGroup = bindings.viewGroupProductInfo,
            positionType = if (shippingInfoPresence || incidentsPresence) TOP else SINGLE,
            disabled = disabled
        )

        product.shipment?.let { shipment ->
            bindShippingInfoBgFg(
                viewGroup = bindings.viewGroupShippingInfo,
                positionType = BOTTOM,
                disabled = disabled
            )

            bindings.textShippingSubtitle.text = shipment.status
            bindings.textShippingSubtitle.visibility =
                if (shipment.status.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.viewGroupShippingInfo.visibility = View.VISIBLE
        } ?: run {
            bindings.viewGroupShippingInfo.visibility = View.GONE
        }

        bindIncidents(
            incidents = product.incidents,
            viewGroupIncidents = bindings.viewGroupIncidents,
            shippingInfoPresence = shippingInfoPresence,
            disabled = disabled
        )
    }

    /**
     * Rebuilds the incident rows on every bind. Each row gets MIDDLE unless it is the last row and
     * no shipment follows, in which case it gets BOTTOM. Example: three incidents and no shipment
     * give MIDDLE, MIDDLE, BOTTOM; with a shipment all three are MIDDLE.
     */
    private fun bindIncidents(
        incidents: List<ProductIncident>?,
        viewGroupIncidents: LinearLayout,
        shippingInfoPresence: Boolean,
        disabled: Boolean
    ) {
        viewGroupIncidents.removeAllViews()

        // A null list and an empty list both hide the container, after the old rows have already
        // been removed.
        if (incidents.isNullOrEmpty()) {
            viewGroupIncidents.visibility = View.GONE
        } else {
            viewGroupIncidents.visibility = View.VISIBLE

            incidents.forEachIndexed { i, incident ->
                val positionType = if (shippingInfoPresence || i != incidents.lastIndex)
                    MIDDLE else BOTTOM

                val bindings = ProductIncidentItemBinding.inflate(
                    LayoutInflater.from(viewGroupIncidents.context),
                    viewGroupIncidents,
                    false
                )

                bindIncident(bindings, incident, positionType, disabled)
                viewGroupIncidents.addView(bindings.root)
            }
        }
    }

    /**
     * Tags the row root with its incident for the shared listener, and hides the subtitle when
     * Formatters returns blank text. Information incidents get the info drawables, and planned or
     * fault outages get the down drawables. Any other type keeps the drawables the freshly
     * inflated layout declares.
     */
    private fun bindIncident(
        bindings: ProductIncidentItemBinding,
        incident: ProductIncident,
        positionType: PositionType,
        disabled: Boolean
    ) {
        bindings.viewGroupIncidentRoot.setTag(R.id.tag_item, incident)
        bindings.viewGroupIncidentRoot.setOnClickListener(incidentClickListener)

        bindings.textIncidentTitle.text = incident.title
        bindings.textIncidentSubtitle.text = Formatters.formatIncidentListSubtitle(incident)
        bindings.textIncidentSubtitle.visibility =
            if (bindings.textIncidentSubtitle.text.isNullOrBlank()) View.GONE else View.VISIBLE

        when (incident.type) {
            PRODUCT_INFORMATION -> {
                bindIncidentInfoBgFg(
                    viewGroup = bindings.viewGroupIncidentRoot,
                    positionType = positionType,
                    disabled = disabled
                )
            }
            ACCESS_NODE_DOWN_PLANNED,
            ACCESS_NODE_DOWN_FAULT-> {
                bindIncidentDownBgFg(
                    viewGroup = bindings.viewGroupIncidentRoot,
                    positionType = positionType,
                    disabled = disabled
                )
            }
            else -> {}
        }
    }

    /**
     * Only cancelled and terminated states get a title. Any other state sets null, so a recycled
     * row never shows stale text.
     */
    private fun bindItem(bindings: ProductsListItemStatusBinding, item: ServicesStatusItem) {
        when (item.productState) {
            Product.STATE_CANCELLED -> {
                bindings.textTitle.setText(R.string.products_list_item_services_state_cancelled)
            }
            Product.STATE_TERMINATED -> {
                bindings.textTitle.setText(R.string.products_list_item_services_state_terminated)
            }
            else -> {
                bindings.textTitle.text = null
            }
        }
    }

    /**
     * The background always uses the default drawable for the position and ignores disabled. Only
     * the foreground switches to its disabled variant. The three helpers below follow the same
     * pattern with their own drawable sets.
     */
    private fun bindProductInfoBgFg(viewGroup: FrameLayout, positionType: PositionType, disabled: Boolean) {
        with (viewGroup.context) {
            viewGroup.background = drawable(ProductInfoBgType.getByPositionType(positionType).default)
            val fgType = ProductInfoFgType.getByPositionType(positionType)
            viewGroup.foreground = drawable(
                if (disabled) fgType.disabled else fgType.default
            )
        }
    }

    /**
     * Shipping block variant, used only with BOTTOM in this adapter.
     */
    private fun bindShippingInfoBgFg(viewGroup: FrameLayout, positionType: PositionType, disabled: Boolean) {
        with (viewGroup.context) {
            viewGroup.background = drawable(ShippingInfoBgType.getByPositionType(positionType).default)
            val fgType = ShippingInfoFgType.getByPositionType(positionType)
            viewGroup.foreground = drawable(
                if (disabled) fgType.disabled else fgType.default
            )
        }
    }

    /**
     * Drawables for information incidents.
     */
    private fun bindIncidentInfoBgFg(viewGroup: FrameLayout, positionType: PositionType, disabled: Boolean) {
        with (viewGroup.context) {
            viewGroup.background = drawable(IncidentInfoBgType.getByPositionType(positionType).default)
            val fgType = IncidentInfoFgType.getByPositionType(positionType)
            viewGroup.foreground = drawable(
                if (disabled) fgType.disabled else fgType.default
            )
        }
    }

    /**
     * Drawables for planned and fault outage incidents.
     */
    private fun bindIncidentDownBgFg(viewGroup: FrameLayout, positionType: PositionType, disabled: Boolean) {
        with (viewGroup.context) {
            viewGroup.background = drawable(IncidentDownBgType.getByPositionType(positionType).default)
            val fgType = IncidentDownFgType.getByPositionType(positionType)
            viewGroup.foreground = drawable(
                if (disabled) fgType.disabled else fgType.default
            )
        }
    }

    /**
     * Returns a label only for ordered, cancelled and terminated states. Any other state returns
     * null, which hides the label.
     */
    private fun getProductStateTitle(context: Context, state: Int): String? {
        return when (state) {
            Product.STATE_ORDERED -> context.string(R.string.products_list_item_state_ordered)
            Product.STATE_CANCELLED -> context.string(R.string.products_list_item_state_cancelled)
            Product.STATE_TERMINATED -> context.string(R.string.products_list_item_state_terminated)
            else -> null
        }
    }

    /**
     * Returns the first characteristic whose placements include DASH_TILE. The == true comparison
     * treats null placements as no match. The result is null when characteristics is null or
     * nothing matches.
     */
    private fun getDashTileCharacteristic(product: Product): ProductCharacteristic? =
        product.characteristics?.find { it.placements?.contains(DASH_TILE) == true }

    /**
     * Each holder only keeps its binding. onBindViewHolder casts to these classes based on the
     * view type.
     */
    private class WelcomeViewHolder (
        val bindings: ProductsListItemWelcomeBinding
    ) : RecyclerView.ViewHolder(bindings.root)

    private class HeaderViewHolder (
        val bindings: ProductsListItemHeaderBinding
    ) : RecyclerView.ViewHolder(bindings.root)

    private class InternetProductViewHolder (
        val bindings: ProductsListItemInternetBinding
    ) : RecyclerView.ViewHolder(bindings.root)

    private class InternetProductDeliveryViewHolder(
        val bindings: ProductsListItemInternetDeliveryBinding
    ) : RecyclerView.ViewHolder(bindings.root)

    /**
     * Shared by all eight template product types, so its views are fully rebound for whichever
     * product type arrives.
     */
    private class ProductViewHolder (
        val bindings: ProductsListItemTemplateBinding
    ) : RecyclerView.ViewHolder(bindings.root)

    private class ServicesStatusViewHolder (
        val bindings: ProductsListItemStatusBinding
    ) : RecyclerView.ViewHolder(bindings.root)

    private class ProductActionViewHolder (
        val bindings: ProductsListItemActionButtonBinding
    ) : RecyclerView.ViewHolder(bindings.root)
}
