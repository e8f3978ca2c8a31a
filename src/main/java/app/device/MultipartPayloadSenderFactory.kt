package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MultipartPayloadSenderFactory : Function2<Scope, ParametersHolder, MultipartPayloadSender> {

    override fun invoke(p1: Scope, p2: ParametersHolder): MultipartPayloadSender {
        // Resolves NetworkClient from the scope with no qualifier and no parameters.
        var token = p1.get<NetworkClient>(NetworkClient::class, null, null)
        return MultipartPayloadSender(network = token)
    }
}
