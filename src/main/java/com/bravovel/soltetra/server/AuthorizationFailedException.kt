/*
 * Authorization failure typed as an IOException, so I/O handlers catch it; message and cause may
 * be null.
 */
package com.bravovel.soltetra.server

import java.io.IOException

class AuthorizationFailedException(message: String?, cause: Throwable?) : IOException(message, cause)
