package lm

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** A Koin bean definition; [kind] 1 is a single, any other a factory. */
fun <T> beanDefinition(scopeQualifier: Qualifier, primaryType: KClass<*>, definition: Definition<T>, kind: Int): BeanDefinition<T> =
    BeanDefinition(scopeQualifier, primaryType, null, definition, if (kind == 1) Kind.Singleton else Kind.Factory)
