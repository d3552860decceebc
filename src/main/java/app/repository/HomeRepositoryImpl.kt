/*
 * Turns each HomeRepository call into a CoroutineCall on Dispatchers.IO that, when executed, picks
 * one HomeApi endpoint and awaits it. The store-detail methods share one decision order: developer
 * mode selects a dev endpoint, then a push launch with a campaign ID selects a campaign endpoint,
 * otherwise the standard one. Language, device ID, session token and the developer-mode flag are
 * read inside executeOnBackground, so they reflect state when the call runs, not when it was
 * created.
 */
package app.repository

import app.ui.support.CoroutineCall
import app.ui.support.LaunchType
import app.ui.support.Messages
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.HomeApi
import com.vajro.utils.TranslationUtils
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers

class HomeRepositoryImpl(private val homeApi: HomeApi) : HomeRepository {

    /**
     * Developer mode calls the dev pagination endpoint with a literal true flag and no app
     * version; otherwise the regular endpoint gets the version constant ahead of the language.
     */
    override fun getStoreDetailsPage(appId: String, pageNo: Int): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                if (AppConfig.developerModeEnabled) {
                    return homeApi.getDevStoreDetailsPagination(appId, TranslationUtils.getSelectedLanguage(), pageNo, true, Messages.getDeviceId(), Messages.getSessionToken()).await()
                } else {
                    return homeApi.getStoreDetailsPagination(appId, AppConstants.VAJRO_VERSION, TranslationUtils.getSelectedLanguage(), pageNo, Messages.getDeviceId(), Messages.getSessionToken()).await()
                }
            }
        }
    }

    /**
     * Same two-way split as the paged call, without a page number.
     */
    override fun getStoreDetails(appId: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                if (AppConfig.developerModeEnabled) {
                    return homeApi.getDevStoreDetailsAsync(appId, TranslationUtils.getSelectedLanguage(), true, Messages.getDeviceId(), Messages.getSessionToken()).await()
                } else {
                    return homeApi.getStoreDetailsAsync(appId, AppConstants.VAJRO_VERSION, TranslationUtils.getSelectedLanguage(), Messages.getDeviceId(), Messages.getSessionToken()).await()
                }
            }
        }
    }

    /**
     * Example: developer mode off, launchType equal to LaunchType.PUSH.toString() and campaignID
     * "c1" goes to the campaign endpoint; the same launch with campaignID "" falls through to
     * getV2StoreDetailsAsync, which still sends launchType.
     */
    override fun getV2StoreDetails(appId: String, launchType: String, campaignID: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                if (AppConfig.developerModeEnabled) {
                    // In developer mode launchType and campaignID are not sent at all, even for a
                    // push launch.
                    return homeApi.getV2DevStoreDetailsAsync(appId, TranslationUtils.getSelectedLanguage(), true, Messages.getDeviceId(), Messages.getSessionToken()).await()
                } else if (campaignID.length > 0 && launchType == LaunchType.PUSH.toString()) {
                    return homeApi.getV2StoreDetailsWithCampaignId(appId, AppConstants.VAJRO_VERSION, launchType, campaignID, TranslationUtils.getSelectedLanguage(), Messages.getDeviceId(), Messages.getSessionToken()).await()
                } else {
                    return homeApi.getV2StoreDetailsAsync(appId, AppConstants.VAJRO_VERSION, launchType, TranslationUtils.getSelectedLanguage(), Messages.getDeviceId(), Messages.getSessionToken()).await()
                }
            }
        }
    }

    /**
     * Splash variant with the same three-way choice; its developer branch repeats the dev
     * pagination request of getStoreDetailsPage, so launch data is dropped there.
     */
    override fun getSplashStoreDetailsPage(appId: String, pageNo: Int, launchType: String, campaignID: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                if (AppConfig.developerModeEnabled) {
                    return homeApi.getDevStoreDetailsPagination(appId, TranslationUtils.getSelectedLanguage(), pageNo, true, Messages.getDeviceId(), Messages.getSessionToken()).await()
                } else if (campaignID.length > 0 && launchType == LaunchType.PUSH.toString()) {
                    // Language comes before launchType and campaignID here, unlike
                    // getV2StoreDetailsWithCampaignId, so check positions against HomeApi when
                    // editing.
                    return homeApi.getSplashStoreDetailsPageWithCampaingId(appId, AppConstants.VAJRO_VERSION, TranslationUtils.getSelectedLanguage(), launchType, campaignID, pageNo, Messages.getDeviceId(), Messages.getSessionToken()).await()
                } else {
                    return homeApi.getSplashStoreDetailsPagination(appId, AppConstants.VAJRO_VERSION, TranslationUtils.getSelectedLanguage(), launchType, pageNo, Messages.getDeviceId(), Messages.getSessionToken()).await()
                }
            }
        }
    }

    /**
     * Translation and currency results are typed nullable, so callers must handle a null body.
     */
    override fun getTranslation(appId: String): CoroutineCall<ResponseBody?> {
        return object : CoroutineCall<ResponseBody?>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody? {
                return homeApi.getTranslationAsync(appId, TranslationUtils.getSelectedLanguage()).await()
            }
        }
    }

    /**
     * Sends no language, device or session values, unlike the other calls here.
     */
    override fun getMultiCurrency(): CoroutineCall<ResponseBody?> {
        return object : CoroutineCall<ResponseBody?>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody? {
                return homeApi.getMultiCurrency().await()
            }
        }
    }
}
