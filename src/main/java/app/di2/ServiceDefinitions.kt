/*
 * Builds app dependencies for Koin: each ServiceDefinitions instance holds a fixed id, and invoke
 * uses that id to pick which object to construct from the Koin Scope it receives as its first
 * argument. A branch resolves constructor arguments from the scope by type, or takes the Android
 * context, and only type-checks the parameters holder. The companion exposes one prebuilt instance
 * for every id from 0 to 29, each usable where Koin expects a definition lambda. Ids without a
 * branch fall through to a case-insensitive string comparison, so those instances need two String
 * arguments instead.
 */
package app.di2

import app.valvotec.store.AuthRepository
import org.koin.android.ext.koin.androidContext
import app.valvotec.store.HomeDataSource
import app.valvotec.store.RecentTemplateStore
import media.ImageSource
import app.valvotec.store.StockRepository
import media.AlbumSource
import app.valvotec.subscription.EditorViewModel
import insertlayer.InsertLayerViewModel
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel
import network.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.valvotec.premium.PremiumViewModel
import viewmodel.ProjectViewModel
import retrofit2.Retrofit
import ixvelio.app.valvotec.repository.SubscriptionRepository
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.stock.StockViewModel
import ixvelio.app.valvotec.screen.home.project.RecentProjectViewModel
import ixvelio.app.valvotec.screen.picker.ImagePickerViewModel
import home.TemplateViewModel
import app.editor.actions.TemplateEditorViewModel
import kotlin.jvm.internal.Lambda

// Koin definitions picked by id; any id without a definition compares two strings ignoring case.
class ServiceDefinitions(@JvmField val id: Int) : Lambda<Any>(2), (Any?, Any?) -> Any {

    /**
     * Koin calls a definition with the requesting Scope as p1 and the ParametersHolder as p2;
     * invoke casts both before use, so arguments of any other type end in a ClassCastException
     * rather than a wrong object.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        // One class serves nineteen behaviours keyed by id, so every branch shares this single
        // signature. Each branch must return a non-null value.
        return when (id) {
            0 -> {
                // Each scope.get() below infers its type from the matching constructor parameter,
                // so all three dependencies of SubscriptionRepository must already be declared in
                // the Koin graph or resolution fails.
                val scope = p1 as Scope
                // The cast only checks the type; no branch reads any parameter from the holder.
                p2 as ParametersHolder
                SubscriptionRepository(
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }

            1 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                StockRepository(
                    scope.get(),
                    scope.get()
                )
            }

            2 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // androidContext() reads the Context registered when Koin was started; if none was
                // registered, this lookup throws instead of passing null.
                ImageSource(
                    scope.androidContext()
                )
            }

            3 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Takes the same registered Context as id 2, so ImageSource and AuthRepository
                // both depend on whatever Context Koin was given.
                AuthRepository(
                    scope.androidContext()
                )
            }

            4 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                AlbumSource(
                    scope.get()
                )
            }

            5 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                HomeDataSource(
                    scope.get()
                )
            }

            6 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                RecentTemplateStore(
                    scope.get()
                )
            }

            7 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Retrofit builds the ApiService implementation from the interface at call time.
                // The scope must hold a Retrofit instance, so no dependency is passed as a
                // constructor argument here.
                scope.get<Retrofit>().create(ApiService::class.java)
            }

            13 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Field stockViewModel carries id 13, so despite its name it yields this
                // TemplateEditorViewModel.
                TemplateEditorViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }

            15 -> {
                p1 as Scope
                p2 as ParametersHolder
                // InsertLayerViewModel takes no dependencies, so the scope is never queried.
                InsertLayerViewModel()
            }

            17 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Reached through aiViewModel (id 17), not graphicViewModel, whose id 16 has no
                // branch and falls to the string comparison.
                GraphicViewModel(
                    scope.get()
                )
            }

            18 -> {
                p1 as Scope
                p2 as ParametersHolder
                // onboardingViewModel (id 18) produces this EditorViewModel; with no constructor
                // dependencies, the scope is only type-checked.
                EditorViewModel()
            }

            19 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // insertLayerViewModel is id 19 and so builds a StockViewModel, while
                // InsertLayerViewModel itself comes from settingsViewModel (id 15).
                StockViewModel(
                    scope.get()
                )
            }

            21 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                RecentProjectViewModel(
                    scope.get(),
                    scope.get()
                )
            }

            22 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                TemplateViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }

            23 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // accountViewModel (id 23) builds this ProjectViewModel; the projectViewModel
                // field has id 14, which takes the comparison branch.
                ProjectViewModel(
                    scope.get(),
                    scope.get()
                )
            }

            26 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // profileViewModel (id 26) builds this PremiumViewModel; premiumViewModel has id 9
                // and no branch.
                PremiumViewModel(
                    scope.get(),
                    scope.get()
                )
            }

            27 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // tutorialViewModel (id 27) is the only field that builds an ImagePickerViewModel.
                ImagePickerViewModel(
                    scope.get(),
                    scope.get()
                )
            }

            else -> {
                // Reached by ids 8 to 12, 14, 16, 20, 24, 25, 28 and 29; both arguments must be
                // Strings, so a Scope arriving here throws ClassCastException at this cast.
                val first = p1 as String
                val second = p2 as String
                // Returns a boxed Int: zero when the strings match ignoring case, negative when
                // first sorts earlier, positive otherwise; for example "Apple" against "apple"
                // gives 0, and "abc" against "ABD" gives a negative number because c sorts before
                // D.
                first.compareTo(second, ignoreCase = true)
            }
        }
    }

    /**
     * Each field wraps the branch for its id. The branch built is fixed by the number passed in,
     * not by the field's name. For example, billingClient is id 2 and builds an ImageSource.
     * Changing an id here changes which object that field produces.
     */
    companion object {

        @JvmField
        val subscriptionRepository = ServiceDefinitions(0)

        @JvmField
        val contextStore = ServiceDefinitions(1)

        @JvmField
        val billingClient = ServiceDefinitions(2)

        @JvmField
        val billingHelper = ServiceDefinitions(3)

        @JvmField
        val purchaseManager = ServiceDefinitions(4)

        @JvmField
        val userSession = ServiceDefinitions(5)

        @JvmField
        val localStorage = ServiceDefinitions(6)

        @JvmField
        val apiProxy = ServiceDefinitions(7)

        /**
         * Ids 8 through 12 have no branch in invoke, so every field from subscriptionViewModel to
         * removeBgCropViewModel acts as a string comparator, not a factory.
         */
        @JvmField
        val subscriptionViewModel = ServiceDefinitions(8)

        @JvmField
        val premiumViewModel = ServiceDefinitions(9)

        @JvmField
        val productViewModel = ServiceDefinitions(10)

        @JvmField
        val checkoutViewModel = ServiceDefinitions(11)

        @JvmField
        val removeBgCropViewModel = ServiceDefinitions(12)

        @JvmField
        val stockViewModel = ServiceDefinitions(13)

        @JvmField
        val projectViewModel = ServiceDefinitions(14)

        @JvmField
        val settingsViewModel = ServiceDefinitions(15)

        @JvmField
        val graphicViewModel = ServiceDefinitions(16)

        @JvmField
        val aiViewModel = ServiceDefinitions(17)

        @JvmField
        val onboardingViewModel = ServiceDefinitions(18)

        @JvmField
        val insertLayerViewModel = ServiceDefinitions(19)

        @JvmField
        val paywallViewModel = ServiceDefinitions(20)

        @JvmField
        val homeViewModel = ServiceDefinitions(21)

        @JvmField
        val loginViewModel = ServiceDefinitions(22)

        @JvmField
        val accountViewModel = ServiceDefinitions(23)

        @JvmField
        val mediaViewModel = ServiceDefinitions(24)

        @JvmField
        val pickerViewModel = ServiceDefinitions(25)

        @JvmField
        val profileViewModel = ServiceDefinitions(26)

        @JvmField
        val tutorialViewModel = ServiceDefinitions(27)

        /**
         * Id 28 has no branch either, so this field behaves exactly like ignoreCaseComparator.
         */
        @JvmField
        val editorViewModel = ServiceDefinitions(28)

        /**
         * Id 29 is past the last definition (27), so this instance always takes the
         * string-comparison branch.
         */
        @JvmField
        val ignoreCaseComparator = ServiceDefinitions(29)
    }
}
