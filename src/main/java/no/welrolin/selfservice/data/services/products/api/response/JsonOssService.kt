/*
 * Describes one service record parsed by Gson from a JSON response. Plain state such as the line
 * id, current state, access model, flags and pincode sits beside nested objects and lists of other
 * Json response types. Every property is nullable, so callers must handle any key the JSON leaves
 * out.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonOssService(
    @SerializedName("__typename")
    val typename: String?,

    @SerializedName("accessLineId")
    val accessLineId: String?,

    @SerializedName("currentState")
    val currentState: String?,

    @SerializedName("accessModel")
    val accessModel: String?,

    @SerializedName("specification")
    val specification: JsonSpecification?,

    @SerializedName("accessPortSample")
    val accessPortSample: JsonAccessPortSample?,

    @SerializedName("accountings")
    val accountings: List<JsonAccounting>?,

    @SerializedName("connections")
    val connections: List<JsonConnection>?,

    @SerializedName("lineOwnerOrders")
    val lineOwnerOrders: List<JsonLineOwnerOrder>?,

    @SerializedName("enabled")
    val enabled: Boolean?,

    @SerializedName("purchasePincode")
    val purchasePincode: String?,

    @SerializedName("dvrEnabled")
    val dvrEnabled: Boolean?,

    @SerializedName("tvPackages")
    val tvPackages: List<String>?,

    @SerializedName("availableActions")
    val availableActions: List<JsonProductAction>?
)
