package app.device

import android.content.Context
import org.koin.dsl.module

// Provides a single [TelephonyInfoCollector] built from the [Context].
val ContextServiceModule = module {
    // Koin creates one collector and reuses it for every injection.
    single {
        TelephonyInfoCollector(get<Context>())
    }
}
