package ub

import org.koin.core.definition.indexKey
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object c1_2 {
    fun F(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier) = indexKey(clazz, qualifier, scopeQualifier)
}
