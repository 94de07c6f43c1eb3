/*
 * Maps the product API's JSON responses into the app's product models, covering the dashboard
 * stream, product details, per-type products and action configurations.
 * `transformProductsStreamData` walks the customer's top-level products and sends each one through
 * `transformProduct`, which dispatches on family or spec id to a type-specific parser. Every
 * parser reuses the shared helpers for actions, characteristics, incidents and state. Text comes
 * from two sources: Android string resources through `context`, and keys built at runtime and
 * looked up through `lokaliseService`. The only state is the two date formats, and no call order
 * is required.
 */
package no.welrolin.selfservice.data.services.products

import android.content.Context
import androidx.core.math.MathUtils
import no.welrolin.selfservice.data.R
import no.welrolin.selfservice.data.domain.products.EmailProduct
import no.welrolin.selfservice.data.domain.products.ExtraProduct
import no.welrolin.selfservice.data.domain.products.IdTheftInsuranceProduct
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.InternetSecurityProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.ProductAction.Placement
import no.welrolin.selfservice.data.domain.products.ProductAction.Placement.DASHBOARD_ADDRESS_MENU
import no.welrolin.selfservice.data.domain.products.ProductAction.Placement.DASHBOARD_PRODUCT_BANNER
import no.welrolin.selfservice.data.domain.products.ProductAction.Placement.PRODUCT_MENU
import no.welrolin.selfservice.data.domain.products.ProductAction.Placement.PROMOTED_BUTTON
import no.welrolin.selfservice.data.domain.products.ProductAction.Placement.TOP_DASHBOARD
import no.welrolin.selfservice.data.domain.products.ProductCharacteristic
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.data.domain.products.Tv2SumoProduct
import no.welrolin.selfservice.data.domain.products.TvProduct
import no.welrolin.selfservice.data.domain.products.ViaplayProduct
import no.welrolin.selfservice.data.domain.products.VoipProduct
import no.welrolin.selfservice.data.domain.products.action.ActionCharacteristicSpec
import no.welrolin.selfservice.data.domain.products.action.ActionConfiguration
import no.welrolin.selfservice.data.domain.products.action.ActionOption
import no.welrolin.selfservice.data.domain.products.stream.ProductsGroup
import no.welrolin.selfservice.data.domain.products.stream.ProductsStreamData
import no.welrolin.selfservice.data.domain.tv.TvChannel
import no.welrolin.selfservice.data.domain.tv.TvPackage
import no.welrolin.selfservice.data.extensions.string
import no.welrolin.selfservice.data.extensions.plurals
import no.welrolin.selfservice.data.services.l10n.LokaliseService
import no.welrolin.selfservice.data.services.products.api.response.JsonCharacteristicSpec
import no.welrolin.selfservice.data.services.products.api.response.JsonCharacteristicValue
import no.welrolin.selfservice.data.services.products.api.response.JsonIncident
import no.welrolin.selfservice.data.services.products.api.response.JsonManagedCpe
import no.welrolin.selfservice.data.services.products.api.response.JsonOfferingConfiguration
import no.welrolin.selfservice.data.services.products.api.response.JsonOption
import no.welrolin.selfservice.data.services.products.api.response.JsonProduct
import no.welrolin.selfservice.data.services.products.api.response.JsonProductAction
import no.welrolin.selfservice.data.services.products.api.response.JsonProductDetailsResult
import no.welrolin.selfservice.data.services.products.api.response.JsonProductsResult
import no.welrolin.selfservice.data.services.shipment.ShipmentDataMapper
import no.welrolin.selfservice.data.utils.ThreadSafeDateFormat
import java.util.TreeMap

/**
 * Stateless apart from the two formatters, so one instance can serve every call. `context`
 * supplies Android resources, `shipmentDataMapper` converts shipping-order payloads and
 * `lokaliseService` resolves the dynamically built text keys.
 */
class ProductsDataMapper(
    private val context: Context,
    private val shipmentDataMapper: ShipmentDataMapper,
    private val lokaliseService: LokaliseService
) {
    /**
     * Used only for incident start and end times. The pattern expects milliseconds, which is why
     * `fixDate` pads timestamps that lack them.
     */
    private val dateFormat = ThreadSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    /**
     * Formats only the installation date that is inserted into the installation delivery label.
     */
    private val deliveryInstallationDateFormat = ThreadSafeDateFormat("dd.MMM")

    /**
     * Builds the dashboard as one group per top-level internet product, followed by at most one
     * shared "other services" group. Top-level customer actions feed both the top-of-dashboard
     * actions and the other group's banner.
     */
    fun transformProductsStreamData(json: JsonProductsResult): ProductsStreamData {
        val customerProductsAndOrders = json.data?.customerLink?.customerProductsAndOrders

        // The actions are customer-level rather than per product, so they are parsed with a null
        // product id.
        val actions = customerProductsAndOrders?.availableActions.parseActions(null)
        val topDashboardActions = actions.filter { it.placements.contains(TOP_DASHBOARD) }
        val bannerActions = actions.filter { it.placements.contains(DASHBOARD_PRODUCT_BANNER) }

        val groups = mutableListOf<ProductsGroup>()

        val otherProducts = mutableListOf<Product>()
        // Null entries and products that `transformProduct` cannot classify are dropped silently.
        // Each internet product gets its own group, so two addresses produce two groups.
        customerProductsAndOrders?.products?.filterNotNull()?.forEach { jsonProduct ->
            transformProduct(jsonProduct, null)?.let { product ->
                when (product) {
                    is InternetProduct -> {
                        // The group's product list starts with the internet product itself,
                        // followed by its related TV and VoIP children.
                        val products = mutableListOf<Product>(product)
                        // `delivery` is non-null only when `parseInternetProduct` derived a
                        // delivery state. While it is set, the group shows the internet product
                        // alone.
                        if (product.delivery == null) { // Don't list related products during installation
                            product.relatedProducts.forEach { products.add(it) }
                        }
                        // During a delivery the group gets no actions at all: the header menu and
                        // the banner both come out empty.
                        val internetActions = if (product.delivery == null) products.flatMap { it.actions } else emptyList()
                        // Without an installation address, the group title is an empty string.
                        val address = product.installationAddress ?: ""
                        groups += ProductsGroup.Internet(
                            header = ProductsGroup.Header(
                                title = address,
                                menuConfig = ProductsGroup.Header.MenuConfig(
                                    context.string(R.string.products_list_item_header_internet_service),
                                    product.installationAddress,
                                    internetActions.filter { it.placements.contains(DASHBOARD_ADDRESS_MENU) }
                                )
                            ),
                            products = products,
                            actions = internetActions.filter { it.placements.contains(DASHBOARD_PRODUCT_BANNER) },
                            state = product.state
                        )
                    }
                    else -> otherProducts += product
                }
            }
        }
        // The other group is created even with no products when top-level banner actions exist, so
        // those actions still have somewhere to appear.
        if (otherProducts.isNotEmpty() || bannerActions.isNotEmpty()) {
            // Customer-level banner actions are appended after the products' own banner actions.
            val otherActions = otherProducts.flatMap { it.actions }
            groups += ProductsGroup.Other(
                header = ProductsGroup.Header(
                    title = context.string(R.string.products_list_item_header_other_services),
                    menuConfig = ProductsGroup.Header.MenuConfig(
                        context.string(R.string.products_list_item_header_other_services),
                        null,
                        otherActions.filter { it.placements.contains(DASHBOARD_ADDRESS_MENU) }
                    )
                ),
                products = otherProducts,
                actions = otherActions.filter { it.placements.contains(DASHBOARD_PRODUCT_BANNER) } + bannerActions
            )
        }

        // Show the welcome title when at most one internet group is active and an internet product has a delivery
        val internetGroups = groups.filterIsInstance<ProductsGroup.Internet>()
        // "At most one" includes zero active groups. Example: with two active internet groups, no
        // welcome title is shown even if a third group has a pending delivery.
        val showWelcomeTitle = internetGroups.count { it.state == Product.STATE_ACTIVE } <= 1 &&
            internetGroups.any { group -> group.products.filterIsInstance<InternetProduct>().any { it.delivery != null } }

        return ProductsStreamData(
            welcome = if (showWelcomeTitle) context.string(R.string.delivery_welcome_title) else null,
            actions = topDashboardActions,
            groups = groups
        )
    }

    /**
     * Only the first returned product and its direct children are searched. The result is null
     * when neither id matches or the match cannot be classified.
     */
    fun transformProductDetails(json: JsonProductDetailsResult, productId: String): Product? {
        var product: JsonProduct? = json.data?.customerLink?.customerProductsAndOrders?.products?.firstOrNull() ?: return null
        if (product?.productId != productId) {
            // A matched child is transformed with a null parent, so a TV child found here gets no
            // address, shipment or incidents from the internet product above it.
            product = product?.children?.find { it.productId == productId }
        }
        return product?.let { transformProduct(it, null) }
    }

    /**
     * The first matching branch wins. The internet family check applies only at top level (null
     * parent), and the spec ids are compared exactly, except for the `extra_` prefix. Unknown
     * products yield null, which callers drop.
     */
    fun transformProduct(json: JsonProduct, parent: JsonProduct?): Product? {
        return when {
            parent == null && json.productFamilyId == "internet_service" -> parseInternetProduct(json)
            json.productSpecId == "iptv" -> parseTvProduct(json, parent)
            json.productSpecId == "voip_b2c" -> parseVoipProduct(json)
            json.productSpecId == "e_mail_b2c" -> parseEmailProduct(json)
            json.productSpecId == "internet_security" -> parseInternetSecurityProduct(json)
            json.productSpecId == "tv2_sumo" -> parseTv2SumoProduct(json)
            json.productSpecId == "viaplay_b2c" -> parseViaplayProduct(json)
            json.productSpecId == "tryg_id_b2c" -> parseIdTheftInsuranceProduct(json)
            json.productSpecId?.startsWith("extra_") == true -> parseExtraProduct(json)
            else -> null
        }
    }

    /**
     * Throws IllegalArgumentException when the product id or spec id is missing. Almost every
     * derived value comes from the single access-line component, so a product without one has no
     * delivery, line spec, bandwidth, networks, routers or incidents, and its connectivity is
     * unknown.
     */
    private fun parseInternetProduct(from: JsonProduct): InternetProduct {
        val productId = requireNotNull(from.productId)
        val state = from.state.parseState()

        // The prefix match ignores case. Only the first matching component is used.
        val accessLine = from.realizedBy?.components
            ?.find { it.identifier?.startsWith("access_line_", true) == true }

        // Only TV and VoIP children become related products. The TV child is given this product as
        // parent, so it inherits the address, shipment and incidents of the TV component.
        val related = from.children?.mapNotNull { jsonProduct ->
            when (jsonProduct.productSpecId) {
                "iptv" -> parseTvProduct(jsonProduct, from)
                "voip_b2c" -> parseVoipProduct(jsonProduct)
                else -> null
            }
        } ?: emptyList()

        val shipment = shipmentDataMapper.transform(accessLine?.shippingOrders?.firstOrNull()?.shippingOrderResponse)
        // These are the full product actions. Delivery-placed actions are split off below and
        // later removed from the product's own action list.
        val actions = from.availableActions.parseActions(productId)
        val deliveryActions = actions.filter { it.placements.contains(Placement.DELIVERY) }
        // This action decides whether an active product can still show the finished delivery step.
        // It is also exposed as `approveAction` rather than as an ordinary delivery action.
        val installAction = deliveryActions.firstOrNull { it.id.equals("self_service_delivery_verification_inet", true) }

        // delivery state: 0 welcome, 1 processing, 2 installation, 3 finished
        val deliveryState = when (state) {
            // An active product shows delivery only when the verification action is still offered
            // and a NEW line-owner order has an execution end time. Otherwise there is no
            // delivery.
            Product.STATE_ACTIVE -> if (installAction != null) {
                // Unlike the other string checks in this mapper, the "NEW" comparison is
                // case-sensitive.
                accessLine?.ossService?.lineOwnerOrders?.firstOrNull { it.type.equals("NEW") && it.currentExecutionTime?.to != null }
                    ?.let { InternetProduct.Delivery.STATE_FINISHED }
            } else null
            // For ordered products the checks run in order and the first match wins. Example: if
            // one NEW order has no end time and another has one, the state is processing, not
            // installation.
            Product.STATE_ORDERED -> when {
                // Welcome requires both no shipment and no line-owner order with any execution
                // time at all.
                shipment == null && accessLine?.ossService?.lineOwnerOrders?.firstOrNull { it.currentExecutionTime != null } == null -> InternetProduct.Delivery.STATE_WELCOME
                accessLine?.ossService?.lineOwnerOrders?.firstOrNull { it.type.equals("NEW") && it.currentExecutionTime?.to == null } != null -> InternetProduct.Delivery.STATE_PROCESSING
                accessLine?.ossService?.lineOwnerOrders?.firstOrNull { it.type.equals("NEW") && it.currentExecutionTime?.to != null } != null -> InternetProduct.Delivery.STATE_INSTALLATION
                else -> null
            }
            else -> null
        }

        // delivery
        val installationDate = accessLine?.ossService?.lineOwnerOrders?.firstOrNull()?.currentExecutionTime?.to
        val delivery = when {
            // A null state means the product carries no delivery, which in turn lets the dashboard
            // group show related products and actions.
            deliveryState == null -> null
            else -> {
                // Every text is looked up by a key built from the state name. Example: the
                // installation state reads "delivery_state_label_installation" and fills it with
                // the date.
                InternetProduct.Delivery(
                    process = from.deliveryProcess,
                    state = deliveryState,
                    label = lokaliseService.string("delivery_state_label_${
                        when (deliveryState) {
                            InternetProduct.Delivery.STATE_INSTALLATION -> "installation"
                            InternetProduct.Delivery.STATE_WELCOME -> "welcome"
                            InternetProduct.Delivery.STATE_FINISHED -> "finished"
                            InternetProduct.Delivery.STATE_PROCESSING -> "processing"
                            else -> null
                        }}")?.format(when (deliveryState) {
                        // Only the installation label receives a date argument. The other states
                        // format their label with null.
                        InternetProduct.Delivery.STATE_INSTALLATION -> deliveryInstallationDateFormat.format(installationDate)
                        else -> null
                    }),
                    header = from.deliveryProcess?.let {
                        // Header and description keys also embed the delivery process. Example:
                        // process P in the welcome state reads
                        // "delivery_process_welcome_header_P". They are null when the product has
                        // no process.
                        lokaliseService.string("delivery_process_${
                        when (deliveryState) {
                            InternetProduct.Delivery.STATE_INSTALLATION -> "installation"
                            InternetProduct.Delivery.STATE_WELCOME -> "welcome"
                            InternetProduct.Delivery.STATE_FINISHED -> "finished"
                            InternetProduct.Delivery.STATE_PROCESSING -> "processing"
                            else -> null
                        }}_header_$it")
                    },
                    description = from.deliveryProcess?.let {
                        // Same key scheme as the header, with `_description_` in place of
                        // `_header_`.
                        lokaliseService.string("delivery_process_${
                        when (deliveryState) {
                            InternetProduct.Delivery.STATE_INSTALLATION -> "installation"
                            InternetProduct.Delivery.STATE_WELCOME -> "welcome"
                            InternetProduct.Delivery.STATE_FINISHED -> "finished"
                            InternetProduct.Delivery.STATE_PROCESSING -> "processing"
                            else -> null
                        }}_description_$it")
                    },
                    guideUrl = from.deliveryProcess?.let {
                        // The guide URL key depends only on the process, not on the delivery
                        // state.
                        lokaliseService.string("delivery_installation_guide_url_no_$it")
                    },
                    shipment = if (deliveryState == InternetProduct.Delivery.STATE_INSTALLATION) shipment else null,
                    createdAt = from.creationCreationDate,
                    executedAt = installationDate,
                    actions = deliveryActions.toMutableList().apply { remove(installAction) },
                    approveAction = installAction
                )
            }
        }

        // A line spec exists only when the media and both downstream bandwidths are present, and
        // both bandwidths must parse as whole integers. Example: "100" becomes 100, while "100M"
        // makes the whole spec null.
        val lineSpec = accessLine?.ossService?.specification?.lineSpecification?.let {
            val physicalMedia = it.physicalMedia ?: return@let null
            val bandwidthDownMin = it.downstreamBandwidthMin?.toIntOrNull() ?: return@let null
            val bandwidthDownMax = it.downstreamBandwidth?.toIntOrNull() ?: return@let null
            InternetProduct.LineSpec(physicalMedia, bandwidthDownMin, bandwidthDownMax)
        }

        // The source of the current bandwidth depends on the media. Without a line spec, or for
        // any other media, it is null.
        val currentBandwidthDown = when (lineSpec?.physicalMedia) {
            "FIBER" -> accessLine?.ossService?.accountings?.mapNotNull { it.downstreamBandwidth?.toInt() }?.firstOrNull()
            "COPPER", "WIRELESS" -> {
                // A port sample of zero or a value that doesn't parse counts as missing. The code
                // then falls back to the first CPE DSL reading found across the connections.
                accessLine?.ossService?.accessPortSample?.currentBandwidthDownstream?.toIntOrNull().takeIf { it != null && it != 0 } ?:
                accessLine?.ossService?.connections?.mapNotNull { it.managedCpes?.mapNotNull { it.acsState?.dslCurrentDown?.toInt() }?.firstOrNull() }?.firstOrNull()
            }
            else -> null
        }

        // network info
        val networkInfo = TreeMap<String, InternetProduct.NetworkInfo>()
        // Collects SSIDs across every connection, CPE and radio. The TreeMap keeps one entry per
        // SSID, sorted by SSID.
        accessLine?.ossService?.connections?.forEach { connection ->
            connection.managedCpes?.forEach { managedCpe ->
                managedCpe.acsState?.radios?.forEach { radio ->
                    radio.networks?.forEach { network ->
                        val ssid = network.ssid
                        // Networks missing either the SSID or the active flag are skipped.
                        val isActive = network.active
                        if (ssid != null && isActive != null) {
                            networkInfo[ssid].let {
                                // An existing entry is replaced only to upgrade inactive to
                                // active. Example: an SSID seen inactive on one radio and active
                                // on another ends up as a single active entry, whatever the order.
                                if (it == null || (!it.isActive && isActive)) {
                                    networkInfo[ssid] = InternetProduct.NetworkInfo(ssid, isActive)
                                }
                            }
                        }
                    }
                }
            }
        }

        // components
        val characteristics = parseProductCharacteristics(from.characteristicValues)
        // The internet service component always comes first, followed by one router per managed
        // CPE.
        val components = mutableListOf<InternetProduct.Component>()
        // The bandwidth text comes from characteristic display values matched by spec id, ignoring
        // case. The actions are split into menu entries and promoted buttons by placement, and an
        // action with both placements lands in both lists.
        components += InternetProduct.Component.InternetService(
            name = from.translatedProductName,
            upBandwidth = characteristics.find { it.specId.equals("bandwidth_description_upstream", true) }?.displayValue,
            downBandwidth = characteristics.find { it.specId.equals("bandwidth_description_downstream", true) }?.displayValue,
            actions = from.availableActions.parseActions(productId).let { InternetProduct.Component.Actions(it.filter { it.placements.contains(PRODUCT_MENU) }, it.filter { it.placements.contains(PROMOTED_BUTTON) }) })

        // Each router lists only its own active networks, via `getNetworks`. The product-level
        // `networks` merge all CPEs instead.
        accessLine?.ossService?.connections?.forEach { connection ->
            connection.managedCpes?.forEach { managedCpe ->
                components += InternetProduct.Component.Router(
                    name = managedCpe.modelType,
                    isOnline = managedCpe.acsState?.ping?.ok?: false,
                    isWifiEnabled = managedCpe.acsState?.wifiEnabled?: false,
                    serialNumber = managedCpe.serialNo,
                    activeNetworks = getNetworks(managedCpe)?.filter { it.isActive }?: emptyList(),
                    actions = managedCpe.availableActions.parseActions(productId).let { InternetProduct.Component.Actions(it.filter { it.placements.contains(PRODUCT_MENU) }, it.filter { it.placements.contains(PROMOTED_BUTTON) }) }
                )
            }
        }

        // 0 online, 1 offline, 2 unknown
        val connectionStatus = accessLine?.ossService?.accountings?.firstOrNull()?.ping?.ok.run {
            when (this) {
                true -> InternetProduct.CONNECTIVITY_STATUS_ONLINE
                false -> InternetProduct.CONNECTIVITY_STATUS_OFFLINE
                null -> InternetProduct.CONNECTIVITY_STATUS_UNKNOWN
            }
        }

        // Both `requireNotNull` calls throw when the id or spec id is absent, and the exception
        // propagates out of `transformProduct`.
        return InternetProduct(
            id = productId,
            specId = requireNotNull(from.productSpecId),
            state = state,
            name = from.translatedProductName,
            commitment = from.commitmentTo,
            installationAddress = accessLine?.ossService?.specification?.installationAddress?.fullText ?: from.placeFullText,
            mainIdentifier = from.mainIdentifier ?: "",
            connectivityStatus = connectionStatus,
            lineSpec = lineSpec,
            currentBandwidth = currentBandwidthDown,
            networks = networkInfo.values.toList(),
            components = components,
            delivery = delivery,
            shipment = shipment,
            incidents = parseIncidents(accessLine?.incidents),
            actions = actions - deliveryActions,
            sortOrder = from.sortOrder,
            relatedProducts = related,
            characteristics = characteristics
        )
    }

    /**
     * When called without a parent (the top-level TV path or product details), there is no TV
     * component or address. In that case the shipment and incidents are also absent.
     */
    private fun parseTvProduct(json: JsonProduct, parent: JsonProduct?): TvProduct {
        val productId = requireNotNull(json.productId)
        val tvComponent = parent?.realizedBy?.components?.find { it.identifier?.startsWith("tv_", true) == true }
        val address =
            parent?.realizedBy?.components?.find { it.identifier?.startsWith("access_line_", true) == true }?.let {
                it.ossService?.specification?.installationAddress?.fullText
            } ?: parent?.placeFullText
        val packages = mutableListOf<TvPackage>()
        val channels = mutableListOf<TvChannel>()

        // Children without a spec id are skipped. One child can add both a package and a channel
        // if it carries both characteristics.
        json.children?.forEach { product ->
            product.productSpecId?.let {
                // Packages are flagged as base only for the `base_package` spec, ignoring case.
                val isBasePackage = product.productSpecId.equals("base_package", true)
                product.characteristicValues?.find {
                    it.characteristicSpecId.equals("package_name", true)
                }?.displayValue?.let {
                    packages += TvPackage(it, null, null, isBasePackage, emptyList())
                }
                product.characteristicValues?.find {
                    it.characteristicSpecId.equals("channel_name", true)
                }?.displayValue?.let {
                    channels += TvChannel(it)
                }
            }
        }

        val stbs = mutableListOf<TvProduct.Component.SetTopBox>()
        // Set-top boxes are matched by exact spec id. A box with no name gets an empty string.
        json.children?.filter { it.productSpecId == "set_top_box" }?.forEach { childProduct ->
            stbs += TvProduct.Component.SetTopBox(
                name = childProduct.translatedProductName?: "",
                isActive = childProduct.state.equals("active", true),
                pvr = childProduct.characteristicValues?.find { it.characteristicSpecId.equals("pvr", true) }?.translatedDisplayValue
            )
        }

        return TvProduct(
            id = productId,
            specId = requireNotNull(json.productSpecId),
            state = json.state.parseState(),
            name = json.translatedProductName,
            commitment = json.commitmentTo,
            installationAddress = address,
            packages = packages,
            singleChannels = channels,
            components = stbs,
            shipment = shipmentDataMapper.transform(tvComponent?.shippingOrders?.firstOrNull()?.shippingOrderResponse),
            incidents = parseIncidents(tvComponent?.incidents),
            actions = json.availableActions.parseActions(productId),
            sortOrder = json.sortOrder,
            characteristics = parseProductCharacteristics(json.characteristicValues)
        )
    }

    /**
     * The `return null` inside the arguments exits the whole function, so a missing id or spec id
     * yields no product.
     */
    private fun parseVoipProduct(json: JsonProduct): VoipProduct? {
        return VoipProduct(
            id = json.productId ?: return null,
            specId = json.productSpecId ?: return null,
            state = json.state.parseState(),
            name = json.translatedProductName,
            commitment = json.commitmentTo,
            phoneNumbers = json.characteristicValues?.filter { it.characteristicSpecId.equals("voip_phone_number_ngt", true) }?.mapNotNull { it.displayValue } ?: emptyList(),
            actions = json.availableActions.parseActions(json.productId),
            sortOrder = json.sortOrder,
            characteristics = parseProductCharacteristics(json.characteristicValues)
        )
    }

    /**
     * Same null rules as the VoIP parser. The characteristics are parsed once and reused for both
     * the list and the account count.
     */
    private fun parseEmailProduct(json: JsonProduct): EmailProduct? {
        val characteristics = parseProductCharacteristics(json.characteristicValues)
        return EmailProduct(
            id = json.productId ?: return null,
            specId = json.productSpecId ?: return null,
            state = json.state.parseState(),
            name = json.translatedProductName,
            commitment = json.commitmentTo,
            actions = json.availableActions.parseActions(json.productId),
            sortOrder = json.sortOrder,
            characteristics = characteristics,
            accountsCount = characteristics.filter { it.specId == "user_name" }.size
        )
    }

    /**
     * Same null rules as the other single-service parsers.
     */
    private fun parseInternetSecurityProduct(json: JsonProduct): InternetSecurityProduct? {
        val characteristics = parseProductCharacteristics(json.characteristicValues)
        return InternetSecurityProduct(
            id = json.productId ?: return null,
            specId = json.productSpecId ?: return null,
            state = json.state.parseState(),
            name = json.translatedProductName,
            commitment = json.commitmentTo,
            actions = json.availableActions.parseActions(json.productId),
            sortOrder = json.sortOrder,
            characteristics = characteristics,
            licensesCount = characteristics.firstOrNull { it.specId == "number_of_licenses" }?.displayValue?.toIntOrNull() ?: 0
        )
    }

    /**
     * Same null rules as the other single-service parsers. The subscription is the first
     * `sumo_subscription` value, matched ignoring case.
     */
    private fun parseTv2SumoProduct(json: JsonProduct): Tv2SumoProduct? {
        val characteristics = parseProductCharacteristics(json.characteristicValues)
        return Tv2SumoProduct(
            id = json.productId ?: return null,
            specId = json.productSpecId ?: return null,
            state = json.state.parseState(),
            name = json.translatedProductName,
            commitment = json.commitmentTo,
            subscription = characteristics.firstOrNull { it.specId.equals("sumo_subscription", true) }?.displayValue,
            sortOrder = json.sortOrder,
            actions = json.availableActions.parseActions(json.productId),
            characteristics = characteristics
        )
    }

    /**
     * Copies the common product fields only. It returns null when the id or spec id is missing.
     */
    private fun parseViaplayProduct(json: JsonProduct): ViaplayProduct? {
        val characteristics = parseProductCharacteristics(json.characteristicValues)
        return ViaplayProduct(
            id = json.productId ?: return null,
            specId = json.productSpecId ?: return null,
            state = json.state.parseState(),
            name = json.translatedProductName,
            commitment = json.commitmentTo,
            actions = json.availableActions.parseActions(json.productId),
            sortOrder = json.sortOrder,
            characteristics = characteristics
        )
    }

    /**
     * Same shape and null rules as the Viaplay parser.
     */
    private fun parseIdTheftInsuranceProduct(json: JsonProduct): IdTheftInsuranceProduct? {
        val characteristics = parseProductCharacteristics(json.characteristicValues)
        return IdTheftInsuranceProduct(
            id = json.productId ?: return null,
            specId = json.productSpecId ?: return null,
            state = json.state.parseState(),
            name = json.translatedProductName,
            commitment = json.commitmentTo,
            actions = json.availableActions.parseActions(json.productId),
            sortOrder = json.sortOrder,
            characteristics = characteristics
        )
    }

    /**
     * Reached for any spec id starting with `extra_`. Same shape and null rules as the Viaplay
     * parser.
     */
    private fun parseExtraProduct(json: JsonProduct): ExtraProduct? {
        val characteristics = parseProductCharacteristics(json.characteristicValues)
        return ExtraProduct(
            id = json.productId ?: return null,
            specId = json.productSpecId ?: return null,
            state = json.state.parseState(),
            name = json.translatedProductName,
            commitment = json.commitmentTo,
            actions = json.availableActions.parseActions(json.productId),
            sortOrder = json.sortOrder,
            characteristics = characteristics
        )
    }

    /**
     * Missing offering id or description becomes an empty string. The `serial_no` characteristic
     * is always removed from the specs offered to the user.
     */
    fun transformActionConfiguration(json: JsonOfferingConfiguration): ActionConfiguration {
        return ActionConfiguration(
            json.productOfferingId ?: "",
            json.productOfferingDescription ?: "",
            json.characteristicSpecs.parseCharacteristicSpecs().filter { it.id != "serial_no" }
        )
    }

    /**
     * Null entries and incidents whose category `ProductIncident.Type.from` cannot map are
     * dropped. A null list yields an empty list.
     */
    private fun parseIncidents(json: List<JsonIncident?>?): List<ProductIncident> {
        return json?.mapNotNull { inc ->
            ProductIncident(
                type = ProductIncident.Type.from((inc ?: return@mapNotNull null).incidentCategory) ?: return@mapNotNull null,
                title = inc.title,
                description = inc.body,
                url = inc.link,
                startDate = inc.startTime?.let { dateFormat.parse(fixDate(it)) },
                endDate = inc.estimatedEndTime?.let { dateFormat.parse(fixDate(it)) }
            )
        } ?: emptyList()
    }

    /**
     * An action needs both a use-case category and an offering id, and is skipped otherwise.
     * `productId` is attached to each action so it can be traced back to its product, or is null
     * for customer-level actions.
     */
    private fun Collection<JsonProductAction?>?.parseActions(productId: String?): List<ProductAction> {
        return this?.mapNotNull { action ->
            val useCaseCategory = action?.useCaseCategory ?: return@mapNotNull null
            ProductAction(
                id = action.productOfferingId ?: return@mapNotNull null,
                type = ProductAction.Type.from(action.type),
                name = lokaliseService.string("product_action_usecasecategory_menuitem_$useCaseCategory"),
                header = lokaliseService.string("product_action_usecasecategory_header_$useCaseCategory"),
                description = lokaliseService.string("product_action_usecasecategory_description_$useCaseCategory"),
                placements = action.placements?.mapNotNull { Placement.from(it) } ?: emptyList(),
                productId = productId,
                url = action.url
            )
        } ?: emptyList()
    }

    /**
     * Missing fields default to an empty string or false. Only a type that
     * `ActionCharacteristicSpec.Type.from` cannot map drops the spec.
     */
    private fun Collection<JsonCharacteristicSpec?>?.parseCharacteristicSpecs(): List<ActionCharacteristicSpec> {
        return this?.mapNotNull { spec ->
            ActionCharacteristicSpec(
                id = spec?.characteristicId ?: "",
                type = ActionCharacteristicSpec.Type.from(spec?.type) ?: return@mapNotNull null,
                label = spec?.label ?: "",
                description = spec?.description ?: "",
                multiple = spec?.multiple ?: false,
                required = spec?.required ?: false,
                options = spec?.options.parseOptions(),
                defaultValues = spec?.defaultValues ?: emptyList()
            )
        } ?: emptyList()
    }

    /**
     * Only the ISO-8601 one-month period "P1M" is translated, using the singular form plus a
     * trailing space. Any other period string is inserted as is, and null becomes empty.
     */
    private fun parseOptionsParsePeriod(context: Context, period: String?): String {
        return if (period == "P1M") {
            context.plurals(R.plurals.product_action_charge_per_n_months, 1).format(1) + " "
        } else {
            period ?: ""
        }
    }

    /**
     * Returns text only for a positive month count. Zero, negative or null counts add nothing.
     */
    private fun parseOptionsParseNumberOfMonths(context: Context, numberOfMonths: Int?): String {
        return if (numberOfMonths != null && numberOfMonths > 0) context.plurals(R.plurals.product_action_charge_for_n_months, numberOfMonths).format(numberOfMonths) else ""
    }

    /**
     * Each option's `description` lists the charge lines. `descriptionFull` repeats them and adds
     * first-year and following-yearly totals. Options without a recurring charge get empty
     * descriptions.
     */
    private fun Collection<JsonOption?>?.parseOptions(): List<ActionOption> {
        return this?.filterNotNull()?.map { option ->
            var description = ""
            var descriptionFull = ""
            option.recurringCharge?.let { rc ->
                val rcAmount = rc.amount ?: 0
                val rcPeriod = rc.period
                val rcLength = rc.numberOfMonths ?: 0

                // A missing amount or length counts as 0. Example: amount 299, period "P1M" and 6
                // months gives "299,- " followed by the per-month text and the for-6-months text.
                description += "$rcAmount,- ${parseOptionsParsePeriod(context, rcPeriod)}${parseOptionsParseNumberOfMonths(context, rcLength)}"
                // Each subsequent charge adds its own "thereafter" line, in list order.
                option.subsequentRecurringCharges?.forEach { subRc ->
                    val subRcAmount = subRc.amount
                    val subRcPeriod = subRc.period
                    val subRcLength = subRc.numberOfMonths
                    description += "\n${context.string(R.string.product_action_charge_thereafter).format(subRcAmount)} ${parseOptionsParsePeriod(context, subRcPeriod)}${parseOptionsParseNumberOfMonths(context, subRcLength)}"
                }
                val activationFeeAmount = option.activationCharge?.amount ?: 0
                // The activation line appears only when an amount is present. An amount of 0 shows
                // the no-activation-fee text instead of a price.
                if (option.activationCharge?.amount != null) {
                    description += "\n${
                        if (activationFeeAmount == 0) {
                            context.string(R.string.product_action_charge_no_activation_fee)
                        } else {
                            context.string(R.string.product_action_charge_activation_fee).format(activationFeeAmount)
                        }
                    }"
                }

                // first year
                var firstYTotal = MathUtils.clamp(rcLength, rcLength, 12) * rcAmount
                var monthsRemaining = 12 - rcLength
                option.subsequentRecurringCharges?.forEach { subRc ->
                    if (monthsRemaining > 0) {
                        // A subsequent charge with no month count contributes nothing here,
                        // leaving its months to the remainder step below. Example: 299 for 6
                        // months, then 499 with no length, gives 6×299 + 6×499 = 4788.
                        val subRcMonths = subRc.numberOfMonths ?: 0
                        val subRcLength = MathUtils.clamp(subRcMonths, subRcMonths, monthsRemaining)
                        firstYTotal += subRcLength * (subRc.amount ?: 0)
                        monthsRemaining -= subRcLength
                    }
                }
                val lastRecurringCharge = option.subsequentRecurringCharges?.lastOrNull()
                if (monthsRemaining > 0) {
                    firstYTotal += monthsRemaining * (lastRecurringCharge?.amount ?: rcAmount)
                }
                firstYTotal += activationFeeAmount

                // The first-year line is appended only when the total is positive. Otherwise the
                // full description equals the short one.
                if (firstYTotal > 0) {
                    descriptionFull += description + "\n" + context.string(R.string.product_action_charge_first_year).format(firstYTotal)
                } else {
                    descriptionFull += description
                }

                // second year
                val secondYTotal = (lastRecurringCharge?.amount ?: rcAmount) * 12 + activationFeeAmount
                if (secondYTotal > 0) {
                    descriptionFull += "\n" + context.string(R.string.product_action_charge_thereafter_yearly).format(secondYTotal)
                }
            }

            // A missing option value or description becomes an empty string.
            ActionOption(
                id = option.optionValue ?: "",
                title = option.optionDescription ?: "",
                description = description,
                descriptionFull = descriptionFull
            )
        } ?: emptyList()
    }

    /**
     * The match ignores case. Null and unrecognised strings map to `STATE_UNKNOWN`, because a null
     * receiver never equals a non-null string.
     */
    private fun String?.parseState(): Int = when {
        this.equals("active", true) -> Product.STATE_ACTIVE
        this.equals("ordered", true) -> Product.STATE_ORDERED
        this.equals("cancelled", true) -> Product.STATE_CANCELLED
        this.equals("terminated", true) -> Product.STATE_TERMINATED
        else -> Product.STATE_UNKNOWN
    }

    /**
     * Uses the same SSID merge rule as the product-level network list, but only for this CPE's
     * radios. It returns null when the CPE reports no radios.
     */
    private fun getNetworks(cpe: JsonManagedCpe): List<InternetProduct.NetworkInfo>? {
        return cpe.acsState?.radios?.let {
            TreeMap<String, InternetProduct.NetworkInfo>().also { networks ->
                it.forEach { radio ->
                    radio.networks?.forEach {
                        val ssid = it.ssid
                        val isActive = it.active
                        if (ssid != null && isActive != null) {
                            networks[ssid].let {
                                if (it == null || (!it.isActive && isActive)) {
                                    networks[ssid] = InternetProduct.NetworkInfo(ssid, isActive)
                                }
                            }
                        }
                    }
                }
            }
        }?.values?.toList()
    }

    private fun fixDate(date: String): String {
        // Adds missing milliseconds, e.g. 2015-08-06T09:36:29Z
        return if (date.endsWith("Z") && !date.contains('.')) date.removeSuffix("Z") + ".000Z" else date
    }

    /**
     * Entries without a spec id are dropped. The title key is built from the spec id, and
     * unmappable placements are dropped.
     */
    private fun parseProductCharacteristics(from: List<JsonCharacteristicValue>?): List<ProductCharacteristic> {
        return from?.mapNotNull { characteristic ->
            ProductCharacteristic(
                specId = characteristic.characteristicSpecId ?: return@mapNotNull null,
                title = lokaliseService.string("product_details_generic_characteristic_header_${characteristic.characteristicSpecId}"),
                displayValue = characteristic.displayValue,
                translatedDisplayValue = characteristic.translatedDisplayValue,
                placements = characteristic.characteristicPlacements?.mapNotNull { ProductCharacteristic.Placement.from(it) } ?: emptyList()
            )
        } ?: emptyList()
    }
}
