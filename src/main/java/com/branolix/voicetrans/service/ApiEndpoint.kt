/*
 * The default backend root; its trailing slash lets Retrofit resolve the service's relative paths
 * beneath it.
 */
package com.branolix.voicetrans.service

object ApiEndpoint {
   const val BASE_URL = "https://data.voice-api.example/"
}
