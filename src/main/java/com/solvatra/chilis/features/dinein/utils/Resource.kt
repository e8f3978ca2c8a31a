package com.solvatra.chilis.features.dinein.utils

/**
 * A request's result for LiveData observers: its Status, the data, and an error message.
 */
class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
    }
}
