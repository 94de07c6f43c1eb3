/*
 * Keeps the TV package listing in a BehaviorSubject, so each subscriber gets the last loaded list
 * and any later one. Construction and every call to getPackagesListing try to start a background
 * load. A load runs only while no other load is running and the subject holds no value or an empty
 * list. It joins packages and channels from two server calls. The single-channel listing and the
 * package-detail lookup are plain mappings over that same stream.
 */
package no.welrolin.selfservice.data.repositories.cms.tv

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.domain.tv.TvChannel
import no.welrolin.selfservice.data.domain.tv.TvPackage
import no.welrolin.selfservice.data.extensions.noDispose

class TvRepository @Inject constructor(private val apis: WelroLinApiClient) {

    /**
     * Set before a load starts and cleared by whichever of the three callbacks ends it, so
     * repeated calls while a request is in flight start no second one.
     */
    private var isUpdating = false
    /**
     * A var because a failed load swaps in a new subject. Callers that subscribed to the old one
     * keep it and receive its error.
     */
    private var tvData = BehaviorSubject.create<List<TvPackage>>()

    init {
        updatePackagesListingIfNeeded()
    }

    fun getPackagesListing(): Observable<List<TvPackage>> {
        updatePackagesListingIfNeeded()
        // Returns the subject current at this moment, so a replacement made by a later failure is
        // not seen through this Observable.
        return tvData
    }

    fun getSingleChannelsListing(): Observable<List<TvChannel>> {
        // Only packages with exactly one channel count. For package A with channels 1 and 2 and
        // package B with channel 3, the result holds just B's channel.
        return getPackagesListing()
                .map { listing ->
                    listing
                            .filter { tvPackage -> tvPackage.channels.size == 1 }
                            .map { tvPackage -> tvPackage.channels[0] }
                }
    }

    fun getTvPackageDetails(packageId: String): Observable<TvPackage> {
        return getPackagesListing()
                .map { listing ->
                    listing.firstOrNull { tvPackage -> tvPackage.id == packageId }
                }
    }

    private fun updatePackagesListingIfNeeded() {
        if (isUpdating) return
        isUpdating = true
        Single.just(true)
                .subscribeOn(Schedulers.io())
                .filter {
                    // Checked on the io thread, so a list that is already loaded and non-empty
                    // skips the request. An empty server result leaves this true, and the next
                    // call loads again.
                    tvData.value.isNullOrEmpty()
                }
                .flatMapSingleElement {
                    loadPackagesListingFromServer()
                }
                .subscribe(
                        {
                            isUpdating = false
                            tvData.onNext(it)
                        },
                        {
                            isUpdating = false
                            // The error ends the subject for its subscribers. A new one takes its
                            // place first, so a later call to getPackagesListing loads again.
                            val failedData = tvData
                            tvData = BehaviorSubject.create()
                            failedData.onError(it)
                        },
                        {
                            // Reached when the filter dropped the value, meaning data was already
                            // present and no request was made.
                            isUpdating = false
                        }
                ).noDispose()
    }

    private fun loadPackagesListingFromServer(): Single<List<TvPackage>> {
        // Each source emits one list, with null data read as an empty list. combineLatest
        // therefore fires once, after both lists arrive, and firstOrError turns that into a
        // Single. A channel joins a package when its id appears in that package's tvChannels, and
        // a null tvChannels gives no channels. If either request fails, the error reaches the
        // error callback of updatePackagesListingIfNeeded.
        return Observable.combineLatest(
                    apis.getTvPackages().map { it.data ?: emptyList() }.toObservable(),
                    apis.getTvChannels().map { it.data ?: emptyList() }.toObservable(),
                BiFunction { jsonPackages, jsonChannels ->
                    return@BiFunction jsonPackages
                            .filter { !it.packageName.isNullOrBlank() } // We MUST have a name
                            .map { json ->
                                val channels = jsonChannels.filter { json.tvChannels?.contains(it.id) == true }
                                        .map { jsonChannel ->
                                            TvChannel(
                                                    json.packageName!!, // packageName has to be non-null at this point as we have filtered away all the nulls
                                                    jsonChannel.title,
                                                    jsonChannel.logo
                                            )
                                        }
                                // The package's own name is also passed as the first value of each
                                // of its channels. Packages with a null or blank name were
                                // filtered out above, so requireNotNull does not throw here.
                                return@map TvPackage(
                                        requireNotNull(json.packageName),
                                        json.title,
                                        json.body,
                                        false,
                                        channels
                                )
                            }
                }).subscribeOn(Schedulers.io())
                .firstOrError()
    }

}
