/*
 * A Koin definition function that ignores its scope and parameters and returns the content
 * resolver of the context supplied at construction.
 */
package app.device

import android.content.ContentResolver
import android.content.Context

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ContentResolverProvider(
    private val context: Context,
) : Function2<Scope, ParametersHolder, ContentResolver> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentResolver =
        context.contentResolver
}
