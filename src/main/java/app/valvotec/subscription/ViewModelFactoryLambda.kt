/*
 * Resolves a Koin-backed view model for a fragment on demand, with the caseIndex chosen at
 * construction fixing the class requested. Every branch follows one path: cast owner to Fragment,
 * call the owner producer for a ViewModelStore, take creation extras from the extras producer or
 * else the fragment's defaults, derive a scope with TemplateHelpers.koinScope, then hand class,
 * store, extras, qualifier, scope and factory producer to KoinViewModels.resolveViewModel.
 * Branches differ only in the class. Nothing is cached here, so each invoke repeats the lookup;
 * BaseTitledFragment wraps an instance in lazy, so its first viewModel read is the only call.
 */
package app.valvotec.subscription

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.facebook.internal.TemplateHelpers
import org.koin.core.qualifier.Qualifier
import support.KoinViewModels
import org.koin.core.parameter.ParametersDefinition
import androidx.lifecycle.ViewModel as ToolViewModel
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel
import ixvelio.app.valvotec.screen.picker.ImagePickerViewModel
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import home.BaseSubscriptionViewModel
import home.TemplateViewModel
import viewmodel.ProjectViewModel
import ixvelio.app.valvotec.screen.home.project.RecentProjectViewModel
import app.valvotec.premium.PremiumViewModel
import cutout.CutoutEditorViewModel
import androidx.lifecycle.ViewModel as CropViewModel
import removebg.editor.handlers.EditorViewModel as LayerViewModel
import kotlin.jvm.internal.Lambda

/**
 * Each instance serves one case, picked by caseIndex. Every case reads the parameters the same
 * way: owner is the Fragment, then the qualifier and the three producers; an index past 14 throws.
 */
class ViewModelFactoryLambda(
    val owner: Any?,
    val qualifier: Qualifier?,
    val ownerProducer: Any?,
    val extrasProducer: Any?,
    val factoryProducer: ParametersDefinition?,
    val caseIndex: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Declared to return Any, so callers cast the result, as BaseTitledFragment does to
     * EditorViewModel.
     */
    override fun invoke(): Any {
        // BaseTitledFragment passes index 0 with a null qualifier and null extras and factory
        // producers, so branch 0 falls back to defaultViewModelCreationExtras and hands on null
        // for both.
        return when (caseIndex) {
            // Branch 0 asks for this package's EditorViewModel, the same type BaseTitledFragment
            // casts to; it is not the LayerViewModel of branch 14.
            0 -> {
                // EditorViewModel
                val fragment = owner as Fragment
                // A null qualifier is handed on as is; no default is substituted here.
                val q = qualifier
                // Throws unless ownerProducer is a non-null function; its result must in turn be a
                // ViewModelStoreOwner, or reading viewModelStore below fails with
                // ClassCastException.
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                // Explicit extras win; a null producer or a null result falls back to the
                // fragment's defaults, while a non-null value that is not CreationExtras throws.
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                // The KClass that decides which Koin definition is looked up.
                val modelClass = EditorViewModel::class
                // The scope is derived from the fragment while the store comes from the owner
                // producer, so the two come from independent sources.
                val scope = TemplateHelpers.koinScope(fragment)
                // This call's result is the value of the branch and so of invoke.
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 1 asks for androidx.lifecycle.ViewModel itself, since ToolViewModel is only
            // an import alias of it.
            1 -> {
                // ToolViewModel
                val fragment = owner as Fragment
                val q = qualifier
                // The factory producer is only cast, never called here; it goes to
                // resolveViewModel untouched.
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                // Branch 12 requests this same class under the CropViewModel alias.
                val modelClass = ToolViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 2 requests GraphicViewModel from the insertlayer graphic package.
            2 -> {
                // GraphicViewModel
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                // Extras are produced anew on every invoke, not captured when the instance is
                // built.
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = GraphicViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 3 requests ImagePickerViewModel.
            3 -> {
                // ImagePickerViewModel
                val fragment = owner as Fragment
                val q = qualifier
                // The owner producer is called on every invoke, so the store is looked up at that
                // time, not at construction.
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = ImagePickerViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            4 -> {
                // ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                // The fully qualified name is the same class as the imported
                // GraphicViewModel, as in case 2.
                val modelClass = ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                // Given equal producers and qualifier, this call gets exactly the arguments branch
                // 2 would pass.
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 5 requests StockViewModel.
            5 -> {
                // StockViewModel
                val fragment = owner as Fragment
                val q = qualifier
                // The casts are identical in every branch, so a bad producer fails the same way
                // whatever the index.
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = StockViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 6 requests BaseSubscriptionViewModel from the home package.
            6 -> {
                // BaseSubscriptionViewModel
                val fragment = owner as Fragment
                // The qualifier field is fixed at construction, so one instance always resolves
                // with the same qualifier.
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = BaseSubscriptionViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 7 requests ProjectViewModel.
            7 -> {
                // ProjectViewModel
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = ProjectViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                // Any exception thrown during resolution propagates out of invoke; nothing here
                // catches it.
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 8 requests TemplateViewModel, also from the home package.
            8 -> {
                // TemplateViewModel
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = TemplateViewModel::class
                // Scope lookup happens after the store and extras are obtained, so a failing
                // producer throws before it is reached.
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 9 requests RecentProjectViewModel.
            9 -> {
                // RecentProjectViewModel
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                // Passing an extrasProducer that returns null gives the same extras as passing
                // none.
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = RecentProjectViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 10 requests PremiumViewModel from the premium package.
            10 -> {
                // PremiumViewModel
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                // The fragment is used only for default extras and the scope; the view model store
                // never comes from it directly.
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = PremiumViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Branch 11 requests CutoutEditorViewModel; branch 13 asks for the same class with
            // identical steps.
            11 -> {
                // CutoutEditorViewModel
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = CutoutEditorViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // CropViewModel is an alias of androidx.lifecycle.ViewModel, so this branch resolves
            // the same class as branch 1.
            12 -> {
                // CropViewModel
                val fragment = owner as Fragment
                // By this point owner has already been cast to Fragment; any other type throws
                // ClassCastException before any producer runs.
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = CropViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // For the same producers and qualifier, indices 11 and 13 yield identical calls.
            13 -> {
                // CutoutEditorViewModel
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                val modelClass = CutoutEditorViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            // Case 14 is the last view model case; every index above it falls to the else branch,
            // which throws.
            14 -> {
                // LayerViewModel (default)
                val fragment = owner as Fragment
                val q = qualifier
                val ownerProd = ownerProducer as () -> Any?
                val extrasProd = extrasProducer as (() -> Any?)?
                val factoryProd = factoryProducer as (() -> Any?)?
                val ownerViewModelStore = ownerProd().let { (it as ViewModelStoreOwner).viewModelStore }
                val extras = (extrasProd?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
                // LayerViewModel aliases removebg.editor.handlers.EditorViewModel, a different
                // class from the EditorViewModel of branch 0.
                val modelClass = LayerViewModel::class
                val scope = TemplateHelpers.koinScope(fragment)
                KoinViewModels.resolveViewModel(modelClass, ownerViewModelStore, extras, q, scope, factoryProd)
            }
            else -> {
                // error throws IllegalStateException naming the index, e.g. caseIndex 15 gives "No
                // view model for case 15"; negative indices land here too.
                error("No view model for case $caseIndex")
            }
        }
    }
}
