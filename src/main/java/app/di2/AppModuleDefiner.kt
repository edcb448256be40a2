/*
 * Bundles dependency-injection module definitions and a few small predicates and consumers into
 * one function type, with the behaviour fixed by the integer kind given at construction. invoke is
 * the entry point. For kinds 0 to 3 it casts its argument to a module and hands it to
 * defineModule, which adds definitions either through KoinFactories.registerFactory or as
 * SingleInstanceFactory objects. Each of those objects is indexed on the module and, when the
 * module's createdAtStart flag is set, also appended to its eagerInstances list. For kinds 4 to
 * 10, invoke tests or only casts its argument and returns a Boolean or Unit, so an argument of the
 * wrong type surfaces as a ClassCastException rather than a false result. Instances hold no state
 * beyond kind, and everything they change lives in the module passed in.
 */
package app.di2

import android.text.TextUtils
import android.view.View
import media.AlbumSource
import repository.AssetResolver
import repository.EditorRepository
import app.valvotec.store.RecentTemplateStore
import app.valvotec.store.DraftRepository
import app.valvotec.store.ProjectRepository
import app.valvotec.store.StockRepository
import app.valvotec.store.BitmapWriter
import repository.TemplateStore
import app.editor.actions.TemplateEditorViewModel
import ixvelio.app.valvotec.screen.home.project.RecentProjectViewModel
import home.TemplateViewModel
import kotlin.jvm.internal.Lambda
import android.net.Uri
import app.valvotec.premium.PremiumViewModel
import providers.CoreProviders
import remote.RemoteConfig
import retrofit2.Retrofit
import app.valvotec.store.AuthRepository
import media.ImageSource
import ixvelio.app.valvotec.repository.SubscriptionRepository
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import viewmodel.ProjectViewModel
import ixvelio.app.valvotec.screen.picker.ImagePickerViewModel
import loadstate.FailedState
import loadstate.LoadState
import network.ApiService
import app.valvotec.store.HomeDataSource
import app.valvotec.subscription.EditorViewModel
import lm.beanDefinition
import org.koin.core.instance.SingleInstanceFactory

/**
 * A single class whose kind picks the behaviour of both defineModule and invoke. Values 0 to 3
 * register definitions into a module, and 4 to 10 act as predicates or no-op consumers. A new kind
 * needs a branch in both when blocks, or it falls into their else branches.
 */
class AppModuleDefiner(val kind: Int) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Each shared instance fixes kind once, so callers pick a behaviour by choosing the instance, not
     * by passing a flag.
     */
    companion object {
        /**
         * Kinds 0 to 3 are handed a module, and their invoke returns Unit once the definitions are
         * added.
         */
        @JvmField
        val coreModule = AppModuleDefiner(0)

        @JvmField
        val dataModule = AppModuleDefiner(1)

        @JvmField
        val taskModule = AppModuleDefiner(2)

        /**
         * viewModelModule reaches the else branch of defineModule, because 3 has no branch of its
         * own there.
         */
        @JvmField
        val viewModelModule = AppModuleDefiner(3)

        /**
         * Kinds 4 to 7 return a Boolean, but kind 4 casts to String and kind 6 to View, so either
         * one throws on any other argument type.
         */
        @JvmField
        val isValidNumber = AppModuleDefiner(4)

        @JvmField
        val isLoadedState = AppModuleDefiner(5)

        @JvmField
        val isViewVisible = AppModuleDefiner(6)

        @JvmField
        val isFailedState = AppModuleDefiner(7)

        /**
         * Kinds 8 and 9 only cast their argument, so each accepts one type and throws on every
         * other.
         */
        @JvmField
        val ignoreLoadingState = AppModuleDefiner(8)

        @JvmField
        val ignoreUri = AppModuleDefiner(9)

        /** Takes the outline cache a layer render hands back; the renderer keeps none. */
        @JvmField
        val ignoreOutlineCache = AppModuleDefiner(10)
    }

    /**
     * Every definition added here uses the root scope qualifier, and the module receives them in
     * the order written, branch by branch.
     */
    fun defineModule(it: pm.KoinModule) {
        // Only 0, 1 and 2 have branches, so any other kind that reaches this method registers the
        // view models. invoke routes only 0 to 3 here, but a direct call with kind 4 or more would
        // take the else branch too.
        when (kind) {
            0 -> {
                run {
                    // In every registration in this method, registerFactory is paired with a final
                    // beanDefinition argument of 2 and SingleInstanceFactory with 1.
                    e5.KoinFactories.registerFactory(
                        beanDefinition(sm.KoinScopes.rootScopeQualifier, Retrofit::class, CoreProviders.retrofit, 2),
                        it,
                    )
                    e5.KoinFactories.registerFactory(
                        beanDefinition(sm.KoinScopes.rootScopeQualifier, ApiService::class, CoreProviders.apiService, 2),
                        it,
                    )
                    // Both module properties are read once before the single definitions are
                    // built, so every eager decision in this branch uses the values the module
                    // held when defineModule started.
                    val eagerInstances = it.eagerInstances
                    val createdAtStart = it.createdAtStart
                    // single definitions are also queued for eager creation when the module asks for it
                    SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, AuthRepository::class, CoreProviders.authRepository, 1))
                        .let { factory ->
                            it.indexPrimaryType(factory)
                            // When createdAtStart is false, the factory is still indexed but is
                            // not queued in eagerInstances.
                            if (createdAtStart) eagerInstances.add(factory)
                        }
                    SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, ImageSource::class, CoreProviders.imageSource, 1))
                        .let { factory ->
                            it.indexPrimaryType(factory)
                            if (createdAtStart) eagerInstances.add(factory)
                        }
                }
            }
            // Eleven singletons are built here, and when createdAtStart is set they are appended
            // to eagerInstances in this order. AssetResolver, DraftRepository and AlbumSource take
            // their providers from CoreProviders, and the other eight take theirs from
            // Definitions.
            1 -> {
                val eagerInstances = it.eagerInstances
                val createdAtStart = it.createdAtStart
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, AssetResolver::class, CoreProviders.assetResolver, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, DraftRepository::class, CoreProviders.draftRepository, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, SubscriptionRepository::class, Definitions.subscriptionRepository, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, BitmapWriter::class, Definitions.bitmapWriter, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, EditorRepository::class, Definitions.editorRepository, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, RemoteConfig::class, Definitions.remoteConfig, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, ProjectRepository::class, Definitions.projectRepository, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, TemplateStore::class, Definitions.templateStore, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, RecentTemplateStore::class, Definitions.recentTemplateStore, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, AlbumSource::class, CoreProviders.albumSource, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, StockRepository::class, Definitions.stockRepository, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
            }
            // Kind 2 adds a single HomeDataSource singleton and applies the same eager rule as
            // kind 1.
            2 -> {
                val eagerInstances = it.eagerInstances
                val createdAtStart = it.createdAtStart
                SingleInstanceFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, HomeDataSource::class, Definitions.homeDataSource, 1))
                    .let { factory ->
                        it.indexPrimaryType(factory)
                        if (createdAtStart) eagerInstances.add(factory)
                    }
            }
            else -> {
                // Nine view models are registered, all through registerFactory with argument 2.
                // None are queued for eager creation, since this path never touches
                // eagerInstances.
                run {
                    e5.KoinFactories.registerFactory(
                        beanDefinition(sm.KoinScopes.rootScopeQualifier, TemplateEditorViewModel::class, Definitions.templateEditorViewModel, 2),
                        it,
                    )
                    e5.KoinFactories.registerFactory(
                        beanDefinition(sm.KoinScopes.rootScopeQualifier, ProjectViewModel::class, Definitions.projectViewModel, 2),
                        it,
                    )
                    e5.KoinFactories.registerFactory(
                        beanDefinition(sm.KoinScopes.rootScopeQualifier, TemplateViewModel::class, Definitions.templateViewModel, 2),
                        it,
                    )
                    e5.KoinFactories.registerFactory(
                        beanDefinition(sm.KoinScopes.rootScopeQualifier, RecentProjectViewModel::class, Definitions.recentProjectViewModel, 2),
                        it,
                    )
                    e5.KoinFactories.registerFactory(
                        beanDefinition(sm.KoinScopes.rootScopeQualifier, EditorViewModel::class, Definitions.editorViewModel, 2),
                        it,
                    )
                    e5.KoinFactories.registerFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, PremiumViewModel::class, Definitions.premiumViewModel, 2), it)
                    e5.KoinFactories.registerFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, ImagePickerViewModel::class, Definitions.imagePickerViewModel, 2), it)
                    e5.KoinFactories.registerFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, GraphicViewModel::class, Definitions.graphicViewModel, 2), it)
                    e5.KoinFactories.registerFactory(beanDefinition(sm.KoinScopes.rootScopeQualifier, StockViewModel::class, Definitions.stockViewModel, 2), it)
                }
            }
        }
    }

    /**
     * The branch is chosen by kind, not by the argument's type. A mismatched argument fails its cast
     * with ClassCastException instead of returning false.
     */
    override fun invoke(p1: Any?): Any {
        // Kinds 8, 9 and 10 return Unit and so act as consumers, while 4 to 7 return a Boolean
        // typed as Any.
        when (kind) {
            0,
            1,
            2,
            3,
            -> {
                // Only kinds 0 to 3 arrive here, and the cast requires the module receiver type.
                defineModule(p1 as pm.KoinModule)
                return Unit
            }

            4 -> {
                // accepts a digits-only value from 100 to 4032
                val number = p1 as String
                // The isNotEmpty check comes first because isDigitsOnly returns true for an empty
                // string, and toInt would then throw. Examples: "1080" gives true, "99" and "4033"
                // give false, and "12a" gives false without being parsed. A digit string beyond
                // Int range, such as "99999999999", throws NumberFormatException from toInt.
                return if (number.isNotEmpty() && TextUtils.isDigitsOnly(number)) {
                    number.toInt() in 100..4032
                } else {
                    false
                }
            }

            // This is an is-check, so null and every other state give false instead of throwing.
            5 -> return p1 is LoadState.Loaded
            // Only VISIBLE counts, so INVISIBLE and GONE both give false, and a null argument
            // throws at the cast.
            6 -> return (p1 as View).visibility == View.VISIBLE
            // Like kind 5 this is an is-check, so null or any object that is not a FailedState
            // gives false rather than throwing.
            7 -> return p1 is FailedState
            8 -> {
                // The cast is the whole check: any other type, or null, throws ClassCastException,
                // and a LoadState.Loading is accepted and ignored.
                p1 as LoadState.Loading
                return Unit
            }
            // Kind 10 never reads its argument, so unlike kinds 8 and 9 it accepts null or a value
            // of any type.
            10 -> return Unit
            else -> {
                // Kind 9 and every kind from 11 upward end here, and any argument that is not a Uri
                // throws at the cast.
                p1 as Uri
                return Unit
            }
        }
    }
}
