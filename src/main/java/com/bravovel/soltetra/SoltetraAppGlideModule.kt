/*
 * Makes Glide load GlideUrl images through the OkHttpClient held by the Hilt singleton component.
 * registerComponents reads the client through an entry point and replaces Glide's
 * GlideUrl-to-InputStream loader with OkHttpUrlLoaderFactory. The loaders from that factory wrap
 * each request in an OkHttpStreamFetcher. The fetcher enqueues an asynchronous OkHttp call, passes
 * the body stream or a failure to Glide's callback, and closes the response when Glide calls
 * cleanup.
 */
package com.bravovel.soltetra

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The app's Glide module: images from URLs are fetched with the app's own OkHttpClient (taken from
 * the singleton component), so they go through the same client settings as the API calls.
 * GlideApp and GeneratedAppGlideModuleImpl are this module's hand-written generated companions.
 */
@GlideModule
class SoltetraAppGlideModule : AppGlideModule() {

    /**
     * Glide constructs the module rather than Hilt, so the module reads the singleton client
     * through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface GlideEntryPoint {
        fun okHttpClient(): OkHttpClient
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The component is reached through the application context, so the Hilt application must
        // already be created when Glide registers its components.
        val client = EntryPointAccessors.fromApplication(context, GlideEntryPoint::class.java).okHttpClient()
        // replace drops the loaders already registered for this model and data pair, so every
        // GlideUrl load goes through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoaderFactory(client))
    }

    /**
     * Glide does not scan the manifest for modules declared there.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    private class OkHttpUrlLoaderFactory(private val client: OkHttpClient) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
            object : ModelLoader<GlideUrl, InputStream> {
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                    ModelLoader.LoadData(model, OkHttpStreamFetcher(client, model))

                // Accepting every GlideUrl means no URL falls through to another loader.
                override fun handles(model: GlideUrl): Boolean = true
            }

        /**
         * Nothing to release; the client is shared and is not shut down here.
         */
        override fun teardown() {
        }
    }

    private class OkHttpStreamFetcher(
        private val client: OkHttpClient,
        private val url: GlideUrl,
    ) : DataFetcher<InputStream>, Callback {

        /**
         * call is written in loadData and read in cancel, which Glide may call from another
         * thread; volatile makes the new call visible there.
         */
        @Volatile
        private var call: Call? = null
        private var response: Response? = null
        private var callback: DataFetcher.DataCallback<in InputStream>? = null

        /**
         * The GlideUrl's headers are copied onto the request. The callback is stored before
         * enqueue so that onResponse and onFailure can find it.
         */
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val request = Request.Builder().url(url.toStringUrl()).apply {
                url.headers.forEach { (name, value) -> addHeader(name, value) }
            }.build()
            this.callback = callback
            call = client.newCall(request).also { it.enqueue(this) }
        }

        override fun onFailure(call: Call, e: IOException) {
            callback?.onLoadFailed(e)
        }

        /**
         * The response is kept so cleanup can close it. Glide reads the stream from the still-open
         * body, so the response must stay open until cleanup.
         */
        override fun onResponse(call: Call, response: Response) {
            this.response = response
            val body = response.body
            if (response.isSuccessful && body != null) {
                callback?.onDataReady(body.byteStream())
            } else {
                // A non-2xx reply, or a reply with no body, fails the load. For example, a 404
                // gives an HttpException carrying code 404 and the status message.
                callback?.onLoadFailed(HttpException(response.message, response.code))
            }
        }

        /**
         * Nulling the callback makes a late OkHttp callback do nothing.
         */
        override fun cleanup() {
            response?.close()
            callback = null
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        /**
         * REMOTE tells Glide the bytes came from the network, and Glide uses this in its caching
         * decisions.
         */
        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
