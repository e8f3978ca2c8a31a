package app.device

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

open class DeferredList<T> {
    private val deferreds = mutableListOf<Deferred<T>?>()

    fun addDeferred(deferred: Deferred<T>) {
        deferreds.add(deferred)
    }

    fun addDeferreds(vararg deferreds: Deferred<T>?) = apply { this.deferreds.addAll(deferreds) }


    fun addValue(value: T) {
        deferreds.add(CompletableDeferred(value))
    }

    fun addValues(vararg values: T) = apply {
        values.forEach { deferreds.add(CompletableDeferred(it)) }
    }

    /**
     * Awaits each entry in insertion order, one at a time, so index i matches the i-th added
     * entry; a failed entry rethrows here.
     */
    suspend fun awaitAll(): List<T?> {
        val values = ArrayList<T?>(deferreds.size)
        deferreds.forEach {
            values.add(it?.await())
        }
        return values
    }

    // Null results are left out.
    suspend fun awaitAllNotNull(): List<T> {
        val values = ArrayList<T>()
        deferreds.forEach {
            val value = it?.await()
            if (value != null) values.add(value)
        }
        return values
    }
}
