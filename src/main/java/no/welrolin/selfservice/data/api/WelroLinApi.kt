/*
 * Declares the program's HTTP endpoints as a Retrofit interface. Each method returns an RxJava
 * Single or Completable, and the request is sent only when that is subscribed. Activation and
 * login calls use an activationId path segment, and customer calls use a customerGuid. Every
 * method carries header markers built from the companion constants, and methods past the login
 * step add an Authorization marker. The markers are plain strings, so code that handles them must
 * match the constant values exactly.
 */
package no.welrolin.selfservice.data.api

import io.reactivex.Completable
import io.reactivex.Single
import no.welrolin.selfservice.data.api.model.params.ActionParams
import no.welrolin.selfservice.data.api.model.params.ActivationParams
import no.welrolin.selfservice.data.api.model.params.CustomerIdParams
import no.welrolin.selfservice.data.api.model.params.OtpVerificationParams
import no.welrolin.selfservice.data.api.model.params.PinParams
import no.welrolin.selfservice.data.api.model.params.RefreshTokenParams
import no.welrolin.selfservice.data.api.model.params.SelectCustomerLinkParams
import no.welrolin.selfservice.data.api.model.params.TermsVersionParams
import no.welrolin.selfservice.data.api.model.params.UpdatePushTokenParams
import no.welrolin.selfservice.data.api.model.result.CreateCustomerLinkResult
import no.welrolin.selfservice.data.api.model.result.NewActivationResult
import no.welrolin.selfservice.data.api.model.result.UrlResult
import no.welrolin.selfservice.data.domain.invoices.InvoiceSettings
import no.welrolin.selfservice.data.model.AccessToken
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.services.cms.article.api.ArticleJson
import no.welrolin.selfservice.data.services.cms.tv.api.TvChannelsJson
import no.welrolin.selfservice.data.services.cms.tv.api.TvPackagesJson
import no.welrolin.selfservice.data.services.events.api.request.CreateCaseParams
import no.welrolin.selfservice.data.services.events.api.response.CaseCategoryJson
import no.welrolin.selfservice.data.services.events.api.response.EventsJson
import no.welrolin.selfservice.data.services.invoices.api.response.InvoiceResult
import no.welrolin.selfservice.data.services.invoices.api.response.InvoicesResult
import no.welrolin.selfservice.data.services.payment.api.response.InitPaymentResult
import no.welrolin.selfservice.data.services.products.api.response.JsonOfferingConfiguration
import no.welrolin.selfservice.data.services.products.api.response.JsonProductDetailsResult
import no.welrolin.selfservice.data.services.products.api.response.JsonProductsResult
import no.welrolin.selfservice.data.services.terms.api.TermsJson
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit uses each method's annotations to build its request. The path templates are relative,
 * so the base URL comes from whatever Retrofit instance creates this interface. Single<T> parses
 * the body into T and fails with an HttpException on a non-2xx status. Single<Response<T>>
 * delivers the status, headers and body even when the status is an error. Completable discards any
 * body and only signals success or failure.
 */
interface WelroLinApi {

    /**
     * Retrofit splits each header entry at its first colon. So "@:X-Instance-Id" becomes a header
     * named "@" whose value is "X-Instance-Id", and a method with three entries sends three "@"
     * headers. Response wraps the result so the caller can read the status code of the terms check
     * without it arriving as an error.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION")
    @POST("activations/terms")
    fun checkTermsVersion(@Body params: TermsVersionParams): Single<Response<TermsJson>>

    /**
     * Only the instance-id and session markers are attached, without the Authorization marker that
     * later calls carry. This is the same pair used by activate, verifyActivation and login.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION")
    @PUT("activations/{activationId}/terms")
    fun updateTermsVersion(@Path("activationId") activationId: String, @Body params: TermsVersionParams): Completable

    /**
     * This call takes no activationId and is the only activation call without one. Every other
     * activation method needs an activationId as a path segment.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION")
    @POST("activations")
    fun activate(@Body params: ActivationParams): Single<NewActivationResult>

    /**
     * Both OTP verification and PIN login return an AccessToken, but neither sends the
     * Authorization marker, so they can run before any token exists.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION")
    @POST("activations/{activationId}/otp")
    fun verifyActivation(@Path("activationId") activationId: String, @Body params: OtpVerificationParams): Single<AccessToken>

    /**
     * The PIN goes in the JSON body as PinParams, not in the URL. setActivationPin posts the same
     * PinParams type to a different path.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION")
    @POST("activations/{activationId}/login")
    fun login(@Path("activationId") activationId: String, @Body params: PinParams): Single<AccessToken>

    /**
     * Token refresh is the first activation call that also sends the Authorization marker,
     * alongside the instance-id and session markers.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @POST("activations/{activationId}/token/refresh")
    fun refreshToken(@Path("activationId") activationId: String, @Body params: RefreshTokenParams): Single<AccessToken>

    /**
     * Setting a PIN returns a new AccessToken, as login and refreshToken do, so the caller
     * receives a fresh token from this call.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @POST("activations/{activationId}/pin")
    fun setActivationPin(@Path("activationId") activationId: String, @Body params: PinParams): Single<AccessToken>

    /**
     * Links are listed per activation. Their customer GUIDs then serve as the customerGuid path
     * segment for the customer-scoped endpoints further down.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @GET("activations/{activationId}/links")
    fun getCustomerLinks(@Path("activationId") activationId: String): Single<List<CustomerLink>>

    /**
     * Selecting a link returns an AccessToken rather than a link. Both activationId and
     * customerGuid are URL-encoded into the path by Retrofit.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @PUT("activations/{activationId}/links/{customerGuid}/select")
    fun selectCustomerLink(@Path("activationId") activationId: String, @Path("customerGuid") customerGuid: String, @Body params: SelectCustomerLinkParams): Single<AccessToken>

    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @POST("activations/{activationId}/links")
    fun createCustomerLink(@Path("activationId") activationId: String, @Body params: CustomerIdParams): Single<CreateCustomerLinkResult>

    /**
     * The verification state is sent as a path segment, not a body. Any string is accepted here,
     * and the full updated link list comes back.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @PUT("activations/{activationId}/links/{customerGuid}/state/{state}")
    fun updateVerificationStateForCustomerLink(@Path("activationId") activationId: String, @Path("customerGuid") customerGuid: String, @Path("state") verificationState: String): Single<List<CustomerLink>>

    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @GET("customer-event/customers/{customerGuid}/events")
    fun getEvents(@Path("customerGuid") customerGuid: String): Single<EventsJson>

    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @GET("customer-case/customers/{customerGuid}/categories")
    fun getCaseCategories(@Path("customerGuid") customerGuid: String): Single<List<CaseCategoryJson>>

    /**
     * A Completable ignores the response body, so the caller learns only whether case creation
     * succeeded.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @POST("customer-case/customers/{customerGuid}/cases")
    fun createCase(@Path("customerGuid") customerGuid: String, @Body params: CreateCaseParams): Completable

    /**
     * The article and cache warm-up endpoints send no Authorization marker, only the instance-id
     * and session markers.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION")
    @GET("api-cms/articles/{articleId}")
    fun getArticle(@Path(value = "articleId") articleId: String): Single<ArticleJson>

    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @GET("api-cms/tv/channels")
    fun getTvChannels(): Single<TvChannelsJson>

    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @GET("api-cms/tv/packages")
    fun getTvPackages(): Single<TvPackagesJson>

    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @GET("customer-product/customers/{customerGuid}/products")
    fun getProducts(@Path("customerGuid") customerGuid: String): Single<JsonProductsResult>

    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @GET("customer-product/customers/{customerGuid}/products/{productId}")
    fun getProductDetails(@Path("customerGuid") customerGuid: String, @Path("productId") productId: String): Single<JsonProductDetailsResult>

    /**
     * Retrofit leaves out a query parameter whose value is null. With productId = null the URL
     * carries only productOfferingId, for example ?productOfferingId=X.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @GET("customer-product/customers/{customerGuid}/offeringConfigurations")
    fun getOfferingConfigurations(@Path("customerGuid") customerGuid: String, @Query("productOfferingId") productOfferingId: String, @Query("productId") productId: String?): Single<List<JsonOfferingConfiguration>>

    /**
     * validateAction and commitAction post the same ActionParams to paths that differ only by the
     * trailing /validate segment. A caller can therefore validate and then commit the identical
     * params object.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @POST("customer-product/customers/{customerGuid}/products/{productId}/actions/validate")
    fun validateAction(@Path("customerGuid") customerGuid: String, @Path("productId") productId: String, @Body params: ActionParams): Completable

    /**
     * Committing returns no body, and an HTTP error surfaces as an onError on the Completable.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @POST("customer-product/customers/{customerGuid}/products/{productId}/actions")
    fun commitAction(@Path("customerGuid") customerGuid: String, @Path("productId") productId: String, @Body params: ActionParams): Completable

    @GET("cache-warm-up/customers/{customerGuid}/warm-up")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION")
    fun cacheWarmUp(@Path("customerGuid") customerGuid: String): Completable

    @GET("billing/customers/{customerGuid}/invoices/history")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    fun getInvoices(@Path("customerGuid") customerGuid: String): Single<InvoicesResult>

    @GET("billing/customers/{customerGuid}/invoices/{invoiceNumber}/details")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    fun getInvoiceDetails(@Path("customerGuid") customerGuid: String, @Path("invoiceNumber") invoiceNumber: String): Single<InvoiceResult>

    @GET("billing/customers/{customerGuid}/invoices/{invoiceNumber}/debtCollectionURL")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    fun getInvoiceDebtCollectionUrl(@Path("customerGuid") customerGuid: String, @Path("invoiceNumber") invoiceNumber: String): Single<UrlResult>

    /**
     * The raw ResponseBody is returned unparsed. The subscriber must read or close it so the
     * underlying connection is released.
     */
    @GET("billing/customers/{customerGuid}/invoices/{documentNumber}")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    fun getInvoiceTransactionData(@Path("customerGuid") customerGuid: String, @Path("documentNumber") documentNumber: String): Single<ResponseBody>

    /**
     * netsPaymentType is a free string path segment. The companion's NETS_PAYMENT_TYPE_ constants
     * hold the values written in this codebase.
     */
    @GET("billing/customers/{customerGuid}/netspayment/{netsPaymentType}/url")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    fun getNetsPaymentUrl(@Path("customerGuid") customerGuid: String, @Path("netsPaymentType") netsPaymentType: String): Single<UrlResult>

    @POST("billing/customers/{customerGuid}/netspayment/confirm/{netsPaymentType}")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    fun confirmNetsPaymentType(@Path("customerGuid") customerGuid: String, @Path("netsPaymentType") netsPaymentType: String): Completable

    @POST("billing/customers/{customerGuid}/invoices/{invoiceNumber}/payment/initiate")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    fun initPayment(@Path("customerGuid") customerGuid: String, @Path("invoiceNumber") invoiceNumber: String): Single<InitPaymentResult>

    /**
     * The Response wrapper lets the caller inspect the status code, for example a non-200 answer,
     * instead of receiving it as an HttpException.
     */
    @GET("billing/customers/{customerGuid}/invoiceSettings")
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    fun getInvoiceSettings(@Path("customerGuid") customerGuid: String): Single<Response<InvoiceSettings>>

    /**
     * The push handle is sent per activation, with the token carried in the body as
     * UpdatePushTokenParams.
     */
    @Headers("$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID", "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION", "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION")
    @PUT("activations/{activationId}/updatePushHandle")
    fun updatePushToken(@Path(value = "activationId") activationId: String, @Body params: UpdatePushTokenParams): Completable

    companion object {
        const val HEADER_INSTANCE_ID = "X-Instance-Id"
        const val DYNAMIC_HEADER_PREFIX = "@"
        /**
         * Each DYNAMIC_ constant equals the full annotation string, for example "@:X-Instance-Id".
         * After Retrofit splits that string, the sent header is named "@" and only its value
         * equals the matching HEADER_ constant.
         */
        const val DYNAMIC_HEADER_INSTANCE_ID = "$DYNAMIC_HEADER_PREFIX:$HEADER_INSTANCE_ID"

        const val HEADER_USER_SESSION = "X-User-Session"
        const val DYNAMIC_HEADER_USER_SESSION = "$DYNAMIC_HEADER_PREFIX:$HEADER_USER_SESSION"

        const val HEADER_AUTHORIZATION = "Authorization"
        const val DYNAMIC_HEADER_AUTHORIZATION = "$DYNAMIC_HEADER_PREFIX:$HEADER_AUTHORIZATION"

        /**
         * These are the two values defined here for the netsPaymentType path segment of
         * getNetsPaymentUrl and confirmNetsPaymentType.
         */
        const val NETS_PAYMENT_TYPE_AVTALEGIRO = "AVTALEGIRO"
        const val NETS_PAYMENT_TYPE_AVTALEGIRO_AND_EINVOICE = "AVTALEGIRO_AND_EINVOICE"
    }
}
