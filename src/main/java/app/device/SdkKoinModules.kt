/*
 * Keeps the SDK's Koin modules as single instances and exposes them through getters. loadModules
 * registers a new context module, the biometric and policy modules, and one module chosen by API
 * level. It then adds the registry's modules.
 */
package app.device

import android.content.Context
import android.os.Build
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object SdkKoinModules {

  private val coreModule: Module = module { KoinModuleInit(this) }

  /**
   * KeyStoreCrypto is registered as a singleton, with definition options supplied by
   * SingleOfSecondaryTypesLambda.
   */
  private val securityModule: Module = module { singleOf(::KeyStoreCrypto, SingleOfSecondaryTypesLambda()) }

  private val networkModule: Module = module { KoinModuleDefinitions()(this) }

  private val storageModule: Module = module { KoinModuleConfig(this) }

  private val sdkModule: Module = module { includes(CoroutineScopeModule) }

  private val configModule: Module = module { AppModuleDefiner(this) }

  private val biometricModule: Module = module { AppModule2(this) }

  private val policyModule: Module = module { ModuleInstaller(this) }

  @JvmStatic
  fun getDefaultModule(): Module = sdkModule

  @JvmStatic
  fun getConfigModule(): Module = configModule

  fun getNetworkModule(): Module = networkModule

  fun getStorageModule(): Module = storageModule

  fun getPolicyModule(): Module = policyModule

  fun getSecurityModule(): Module = securityModule

  fun getCoreModule(): Module = coreModule

  fun getBiometricModule(): Module = biometricModule

  /**
   * API levels 18 through 23 inclusive yield coreModule. For example, level 17 or 24 yields
   * securityModule.
   */
  fun getVersionModule(version: Int): Module = if (version in 18..23) coreModule else securityModule

  /**
   * Unlike the other getters, which return the same stored instance, this builds a new module on
   * every call.
   */
  fun getContextModule(context: Context): Module = module { KoinCoreModule(context)(this) }

  fun KoinApplication.loadModules(context: Context) {
    modules(getContextModule(context), biometricModule, getVersionModule(Build.VERSION.SDK_INT), policyModule)
    // The second modules call registers the registry's modules after the fixed set above.
    modules(ModuleRegistry.getModules())
  }
}
