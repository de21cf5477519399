/*
 * Declares the authentication calls as a Retrofit interface. Each suspend method suspends until
 * its HTTP request finishes and its body is converted to the declared type. Most POST bodies are
 * wrapped in DataRequest. The result types show which calls share one outcome shape: login,
 * auto-login, both exchange calls and the user-info call all return SsoOutputData, while each
 * initiate call has its own result type.
 */
package app.api

import app.content.Response
import app.model.AuthLoginInputData
import app.model.AutoLoginInputData
import app.model.PublicKeyResponse
import app.model.RefreshTokenRequest
import app.model.RefreshTokenResponse
import app.model.SsoInitiateInputData
import app.model.SsoInitiateResponse
import app.model.SsoInputData
import app.model.SsoOutputData
import app.model.SsoWebExchangeInputData
import app.model.SsoWebInitiateData
import app.model.SsoWebInputData
import app.model.UserInfoRequest
import app.requests.DataRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AuthService {

    /**
     * Takes no parameters, so every caller sends the same request.
     */
    @GET("v1/authentication/publickey")
    suspend fun getPublicKey(): Response<PublicKeyResponse>

    @POST("v1/authentication/sso/web-initiate")
    suspend fun initiateWebSso(
        @Body body: DataRequest<SsoWebInputData>
    ): Response<SsoWebInitiateData>

    @POST("v1/authentication/sso/auto-login")
    suspend fun autoLogin(
        @Body body: DataRequest<AutoLoginInputData>
    ): Response<SsoOutputData>

    @POST("v1/authentication/sso/web-exchange")
    suspend fun exchangeWebSso(
        @Body body: DataRequest<SsoWebExchangeInputData>
    ): Response<SsoOutputData>

    @POST("v1/authentication/sso/initiate")
    suspend fun initiateSso(
        @Body body: DataRequest<SsoInitiateInputData>
    ): Response<SsoInitiateResponse>

    @POST("v1/authentication/sso/exchange")
    suspend fun exchangeSso(
        @Body body: DataRequest<SsoInputData>
    ): Response<SsoOutputData>

    @POST("v1/oauth2/userinfo")
    suspend fun getUserInfo(
        @Body body: DataRequest<UserInfoRequest>
    ): Response<SsoOutputData>

    /**
     * Unlike the other POSTs, the body is sent without a DataRequest wrapper. The headers come
     * from the caller on each call, and each map entry becomes one request header.
     */
    @POST("v1/authentication/sso/refresh-token")
    suspend fun refreshToken(
        @Body body: RefreshTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Response<RefreshTokenResponse>

    @POST("v1/authentication/login")
    suspend fun login(
        @Body body: DataRequest<AuthLoginInputData>
    ): Response<SsoOutputData>
}
