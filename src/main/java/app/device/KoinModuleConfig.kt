package app.device

import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

object KoinModuleConfig : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Json> { Json(builderAction = JsonConfigurer) }
        // singleOf resolves the parameters of JsonCodec's constructor by type from the container.
        module.singleOf(::JsonCodec)

    }

}
