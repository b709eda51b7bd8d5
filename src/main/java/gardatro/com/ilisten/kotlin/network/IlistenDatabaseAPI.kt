/*
 * FunParkService carries every call the repositories, paging sources and view models make on the
 * app's server, and GooglePlayService the token refresh and purchase query of the billing screen.
 * Both base URLs are settings read from system properties, so a test or a local run can point the
 * app at any server. Calls that pass no token get the stored login token as a Bearer header.
 */
package gardatro.com.ilisten.kotlin.network

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import gardatro.com.ilisten.kotlin.model.entities.Album
import gardatro.com.ilisten.kotlin.model.entities.AlbumContent
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.BaseWithData
import gardatro.com.ilisten.kotlin.model.entities.Categories
import gardatro.com.ilisten.kotlin.model.entities.CheckOrder
import gardatro.com.ilisten.kotlin.model.entities.Coupon
import gardatro.com.ilisten.kotlin.model.entities.CouponHistory
import gardatro.com.ilisten.kotlin.model.entities.CouponNews
import gardatro.com.ilisten.kotlin.model.entities.FavoriteTrackResponse
import gardatro.com.ilisten.kotlin.model.entities.Get264Token
import gardatro.com.ilisten.kotlin.model.entities.GoogleAccsessTokenBean
import gardatro.com.ilisten.kotlin.model.entities.GooglePayPurchase
import gardatro.com.ilisten.kotlin.model.entities.Init
import gardatro.com.ilisten.kotlin.model.entities.LikeByUid
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.model.entities.OrderList
import gardatro.com.ilisten.kotlin.model.entities.PlayRecord
import gardatro.com.ilisten.kotlin.model.entities.Search
import gardatro.com.ilisten.kotlin.model.entities.SubAlbum
import gardatro.com.ilisten.kotlin.model.entities.TagMore
import gardatro.com.ilisten.kotlin.model.entities.UserInfo
import gardatro.com.ilisten.kotlin.util.EasyDataStore

/**
 * The base-URL settings and the two Retrofit interfaces live here; NetworkModule below turns each
 * interface into its one shared instance.
 */
object IlistenDatabaseAPI {

    /**
     * Each property falls back to the default next to it when it is unset.
     */
    const val API_URL_PROPERTY = "ilisten.api.url"
    const val API_URL_DEFAULT = "http://127.0.0.1:8090/"
    const val PLAY_URL_PROPERTY = "ilisten.play.url"
    const val PLAY_URL_DEFAULT = "http://127.0.0.1:8090/play/"

    /**
     * NetworkModule reads this once, when it builds the singleton, so setting the property later
     * does not move the service already provided.
     */
    fun apiBaseUrl(): String = baseUrl(API_URL_PROPERTY, API_URL_DEFAULT)

    fun playBaseUrl(): String = baseUrl(PLAY_URL_PROPERTY, PLAY_URL_DEFAULT)

    // Retrofit only accepts a base URL that ends with a slash.
    private fun baseUrl(property: String, default: String): String =
        (System.getProperty(property) ?: default).let { if (it.endsWith("/")) it else "$it/" }

    /**
     * Every method is suspend. Those returning Response hand back any HTTP status for the caller
     * to check, while those returning a bare body throw Retrofit's HttpException on a non-2xx
     * reply.
     */
    interface FunParkService {

        /**
         * Paths have no leading slash, so they resolve under the base URL's own path. A leading
         * slash would resolve against the host root and drop any path in the base.
         */
        @GET("api/init")
        suspend fun getinit(): Init

        @POST("api/login")
        suspend fun userLogin(@Body body: RequestBody): Login

        @GET("api/reload")
        suspend fun reloadData(): Login

        @GET("api/user")
        suspend fun getUserInfo(): UserInfo

        @POST("api/user")
        suspend fun updateUserInfo(@Body body: RequestBody): Response<Base>

        @POST("api/user/tags")
        suspend fun updateTagInfo(@Body body: RequestBody): Base

        /**
         * water_num is put into the path, URL-encoded, so a value with a slash still stays one
         * path segment.
         */
        @DELETE("api/user/{water_num}")
        suspend fun deleteUserInfo(@Path("water_num") water_num: String): Response<Base>

        @FormUrlEncoded
        @POST("api/user/binding")
        suspend fun binding(
            @Field("type") type: String,
            @Field("account") account: String,
            @Field("email") email: String,
            @Field("encrypt") encrypt: String
        ): Response<Base>

        @DELETE("api/user/binding/{type}")
        suspend fun unbinding(@Path("type") type: String): Response<Base>

        @DELETE("api/devices/{device_id}")
        suspend fun deleteDevice(@Path("device_id") deviceId: String): Base

        // LoginViewModel.getVerifyCode reads code -2 as a phone that is already registered.
        @FormUrlEncoded
        @POST("api/sms/register")
        suspend fun getSnsValidation(@Field("phone") phone: String): Base

        @FormUrlEncoded
        @POST("api/sms/reset")
        suspend fun getSnsCode(@Field("phone") phone: String): Base

        @FormUrlEncoded
        @POST("api/register")
        suspend fun postSnsValidate(
            @Field("phone") phone: String,
            @Field("code") code: String,
            @Field("password") password: String,
            @Field("nickname") nickName: String
        ): Base

        @FormUrlEncoded
        @POST("api/password/reset")
        suspend fun resetPsw(
            @Field("phone") phone: String,
            @Field("code") code: String,
            @Field("device_type") device_type: String,
            @Field("password") password: String
        ): Base

        /**
         * There are two overloads with this name. With only uuid the call returns AlbumContent,
         * and with page and size it returns the album's Album page of tracks.
         */
        @GET("api/albums/{uuid}")
        suspend fun getAlbumDetail(@Path("uuid") uuid: String): AlbumContent

        @GET("api/albums/{uuid}/tracks")
        suspend fun getAlbumDetail(
            @Path("uuid") uuid: String,
            @Query("page") page: Int,
            @Query("size") size: Int
        ): Album

        /**
         * sub_uuid is a non-null String, so it is always sent, even as an empty value.
         */
        @GET("api/categories/{uuid}/albums")
        suspend fun getMoreByCategories(
            @Path("uuid") uuid: String,
            @Query("sub_uuid") sub_uuid: String,
            @Query("page") page: Int,
            @Query("size") size: Int
        ): Categories

        @GET("api/tags/{uuid}/albums")
        suspend fun getMoreByTag(
            @Path("uuid") uuid: String,
            @Query("page") page: Int,
            @Query("size") size: Int
        ): TagMore

        /**
         * Kotlin callers that leave out page and size get the first page of 10.
         */
        @POST("api/search")
        suspend fun search(
            @Body body: RequestBody,
            @Query("page") page: Int = 1,
            @Query("size") size: Int = 10
        ): Search

        @GET("api/likes/tracks")
        suspend fun getLikeTrack(@Query("page") page: Int, @Query("size") size: Int): FavoriteTrackResponse

        /**
         * A POST here adds the like, and a DELETE on the same path removes it.
         */
        @POST("api/likes/tracks/{uuid}")
        suspend fun setLikeTrack(@Path("uuid") uuid: String): Base

        @DELETE("api/likes/tracks/{uuid}")
        suspend fun deleteLikeTrack(@Path("uuid") uuid: String): Base

        @GET("api/likes/albums")
        suspend fun getLikeAlbum(@Query("page") page: Int, @Query("size") size: Int): SubAlbum

        @POST("api/likes/albums/{uuid}")
        suspend fun setLikeAlbum(@Path("uuid") uuid: String): Base

        @DELETE("api/likes/albums/{uuid}")
        suspend fun deleteLikeAlbum(@Path("uuid") uuid: String): Base

        @GET("api/tracks/{uuid}/like")
        suspend fun getLikeByUid(@Path("uuid") uuid: String): LikeByUid

        // PlayActivity reads data as the track's place in the album, counted from 1.
        @GET("api/tracks/{uuid}/position")
        suspend fun getSongPosition(@Path("uuid") uuid: String): BaseWithData

        /**
         * The track URL goes as a query value, which Retrofit percent-encodes.
         */
        @GET("api/tracks/url")
        suspend fun getSongUrlWithToken(@Query("url") url: String): Get264Token

        @GET("api/history")
        suspend fun getRecentBook(@Query("page") page: Int, @Query("size") size: Int): PlayRecord

        /**
         * second is whole seconds as text. trackRecord divides the progress in milliseconds by
         * 1000, so 125400 ms is sent as "125".
         */
        @FormUrlEncoded
        @POST("api/records/start")
        suspend fun start_track_record(
            @Field("uuid") uuid: String,
            @Field("play_num") play_num: String,
            @Field("second") second: String
        ): Response<Base>

        @FormUrlEncoded
        @POST("api/records/stop")
        suspend fun stop_track_record(
            @Field("uuid") uuid: String,
            @Field("play_num") play_num: String,
            @Field("second") second: String
        ): Response<Base>

        /**
         * The parameter is named code, but the form key is coupon.
         */
        @FormUrlEncoded
        @POST("api/coupons")
        suspend fun sendCoupon(@Field("coupon") code: String): Coupon

        @GET("api/coupons/news")
        suspend fun getCouponList(): CouponNews

        @GET("api/coupons/history")
        suspend fun getCouponHistory(): CouponHistory

        @GET("api/orders")
        suspend fun getOrderList(@Query("platform") platform: String): OrderList

        @GET("api/orders/{code}")
        suspend fun checkOrder(@Path("code") code: String): CheckOrder

        @POST("api/orders/buy")
        suspend fun buyitem(@Body body: RequestBody): Base
    }

    /**
     * This is built with a plain OkHttpClient, so no Authorization header is added. Access goes by
     * the access_token query value instead.
     */
    interface GooglePlayService {

        /**
         * With the default play base URL, "token" resolves to the play path plus token. The form
         * fields are the ones of an OAuth refresh-token grant.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun getAccessToken(
            @Field("client_id") client_id: String,
            @Field("grant_type") grant_type: String,
            @Field("client_secret") client_secret: String,
            @Field("refresh_token") refresh_token: String
        ): Response<GoogleAccsessTokenBean>

        @GET("purchases")
        suspend fun queryAllPurchase(@Query("access_token") access_token: String): Response<GooglePayPurchase>
    }
}

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The interceptor and the gson below belong only to this service.
     */
    @Provides
    @Singleton
    fun provideFunParkService(): IlistenDatabaseAPI.FunParkService {
        // The token saved by the last login goes with every request, and none is sent before one.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = EasyDataStore.getData("token", "")
                // The token is read again on each request, so a new login takes effect on the next
                // call without rebuilding the client.
                val request = if (token.isEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                // proceed sends whichever request was chosen and returns its response unchanged.
                chain.proceed(request)
            }
            .build()
        // gson is a property of the object and is set up when NetworkModule loads, before any
        // provider can run, so its place below this method does not matter.
        return Retrofit.Builder()
            .baseUrl(IlistenDatabaseAPI.apiBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IlistenDatabaseAPI.FunParkService::class.java)
    }

    // Base.exception is filled in by the repositories, never read from JSON; skipping it also keeps
    // Gson from reflecting into Throwable, which a JVM with modules refuses.
    private val gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            // The check is on the field's declared type. A field declared Exception is skipped
            // when reading and when writing, but one declared Any that holds an exception is not.
            override fun shouldSkipField(f: FieldAttributes) = Throwable::class.java.isAssignableFrom(f.declaredClass)
            // No whole class is skipped, only fields.
            override fun shouldSkipClass(clazz: Class<*>) = false
        })
        .create()

    /**
     * This uses a default Gson with no exclusion strategy and no interceptor, unlike the service
     * above.
     */
    @Provides
    @Singleton
    fun provideGooglePlayService(): IlistenDatabaseAPI.GooglePlayService =
        Retrofit.Builder()
            .baseUrl(IlistenDatabaseAPI.playBaseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IlistenDatabaseAPI.GooglePlayService::class.java)
}
