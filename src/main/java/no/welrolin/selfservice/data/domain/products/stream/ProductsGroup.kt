/*
 * Models a titled group of products with its own actions, as either an Internet variant that also
 * carries an integer state or an Other variant. The shared copy lets callers replace products and
 * actions without knowing the variant.
 */
package no.welrolin.selfservice.data.domain.products.stream

import java.io.Serializable

import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.ProductAction

sealed class ProductsGroup(
    open val header: Header,
    open val products: List<Product>,
    open val actions: List<ProductAction>
) : Serializable {

    /**
     * Each variant implements this through its generated data-class copy, so the result keeps the
     * same subtype and header.
     */
    abstract fun copy(products: List<Product>, actions: List<ProductAction>): ProductsGroup

    data class Header(
        val title: String,
        val menuConfig: MenuConfig
    ) : Serializable {

        data class MenuConfig(
            val title: String,
            val subtitle: String?,
            val menuItems: List<ProductAction>
        ) : Serializable
    }

    data class Internet(
        override val header: Header,
        override val products: List<Product>,
        override val actions: List<ProductAction>,
        val state: Int
    ) : ProductsGroup(header, products, actions) {

        /**
         * The named header argument makes this call the generated copy rather than recurse, and
         * state keeps its current value.
         */
        override fun copy(products: List<Product>, actions: List<ProductAction>) = copy(
            header = header,
            products = products,
            actions = actions
        )
    }

    data class Other(
        override val header: Header,
        override val products: List<Product>,
        override val actions: List<ProductAction>
    ) : ProductsGroup(header, products, actions) {

        override fun copy(products: List<Product>, actions: List<ProductAction>) = copy(
            header = header,
            products = products,
            actions = actions
        )
    }
}
