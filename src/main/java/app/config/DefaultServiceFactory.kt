package app.config

import app.core.service.DefaultService

object DefaultServiceFactory : () -> Any {
    override fun invoke(): Any {
        return DefaultService()
    }
}
