/*
 * Shows an attached image full screen, with a toolbar whose back button closes the screen and
 * whose share button starts a download. Callers build the intent extras with createArguments, and
 * the fields read those extras lazily. When a preview link is given, the image's transition name
 * comes from previewTransition, so it matches the name that createTransitionExtras gives the
 * source image in the calling screen. A transition helper is registered before the layout is set,
 * attached after setup, and unregistered on the way back. Lifecycle, interaction, permission and
 * activity-result callbacks are passed on to the session context and the permission requester.
 */
package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.resource

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.navigation.ActivityNavigator

import com.bumptech.glide.Glide

import core.chat.ChatStrings
import core.ui.popup.info.InfoPopup

import ru.teltarel.mbdg.android.payments.cards.presentation.view.mapper.PaymentCardMapper
import app.config.StringResources as StringProvider
import app.cards.mapping.DrawableUtils
import app.bank.mobile.core.session.SessionContext as ActivitySessionContext
import app.download.Downloader
import app.permission.ActivityPermissionChecker
import app.permission.PermissionRequester

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

import timber.log.Timber

/**
 * Отображение фото в полноэкранном режиме.
 */
class PreviewScreen : AppCompatActivity() {

    /** Ссылка на вью. */
    lateinit var holder: PreviewViews


    /** Зависимость для доступа к строкам чата. */
    lateinit var chatStrings: ChatStrings

    /** Зависимость для загрузки файлов. */
    lateinit var downloadManager: Downloader

    /** Навигатор. */
    lateinit var navigator: PreviewNavigator

    lateinit var stringProvider: StringProvider

    /** Наименование приложения. */
    val attachmentName: String by lazy { intent.getStringExtra(TITLE_BUNDLE_KEY)!! }

    /** Ссылка на превью. */
    private val preview: String? by lazy { intent.getStringExtra(PREVIEW_BUNDLE_KEY) }

    /** Ссылка на файл. */
    private val previewUrl: String by lazy { intent.getStringExtra(SOURCE_BUNDLE_KEY)!! }

    /** Помощник анимации перехода. */
    private val lifecycleHelper: TransitionHelper
        by lazy { createTransitionHelper() }

    /** Активность сессии. */
    lateinit var activitySessionContext: ActivitySessionContext

    /**
     * Built on first use around a checker tied to this activity; permission results reach it
     * through onRequestPermissionsResult below.
     */
    val permissionRequester: PermissionRequester by lazy { PermissionRequester(ActivityPermissionChecker(this)) }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering happens before super.onCreate, and attach runs only at the end of onCreate;
        // below Lollipop the helper is the no-transition variant.
        lifecycleHelper.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_screen)

        // Корневая вью разметки экрана.
        val view = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
        // The holder wraps the first child of the content frame, and the !! throws if the layout
        // added no child.
        holder = PreviewViews(
            view,
            view.findViewById<NavigationToolBar>(R.id.navigationBarId),
            view.findViewById<ImageView>(R.id.source)
        )

        // navigator, chatStrings and downloadManager are lateinit and are not assigned in this
        // class, so binding must happen before any toolbar handler can use them.
        PreviewScreenInjector.bindScreen(this)
        // The transition name is set only when a preview link was passed. For link "abc" it is the
        // transition string resource followed by "abc", the same value createTransitionExtras
        // builds.
        preview?.let { link ->
            holder.source.apply { ViewCompat.setTransitionName(this, context.previewTransition(link)) }
        }

        holder.toolBar.apply {
            // The extra is required (read with !!), and leading and trailing whitespace is dropped
            // for display.
            title = attachmentName.trim()
            backButtonDrawable =
                DrawableUtils
                    .getDrawable(holder.containerView, R.drawable.ic_navigation_primary_left)

            onBackButtonClickListener = { navigateBack() }

            // The share icon is tinted with the theme's uiColorOnDark attribute before it is
            // turned into toolbar buttons.
            toolBarButtons = PaymentCardMapper.toToolbarButtons(
                DrawableUtils.getVectorDrawable(this@PreviewScreen, R.drawable.header_button_share).apply {
                    val color = InfoPopup
                        .getAttrColor(this@PreviewScreen, R.attr.uiColorOnDark)

                    DrawableUtils.setTint(this, color)
                }
            )

            // Any context-menu item asks for storage permission, and the download of previewUrl is
            // passed as the request's callback.
            onContextMenuItemClickListener = { requestStoragePermission() }
        }


        // Created after the views, so it exists before onStart, which is the first callback below
        // that uses it.
        activitySessionContext =
            ActivitySessionContext(this, null)

        lifecycleHelper.attach(this)

        Timber.d("Activity '$this' is created.")
    }

    /**
     * Отобразить картинку.
     */
    fun loadPreviewImage() {
        // Loads the full source URL, not the preview link, as a bitmap into the image view through
        // PreviewImageTarget.
        Glide.with(holder.source.context)
            .asBitmap()
            .load(previewUrl)
            .into(PreviewImageTarget(holder.source))
    }

    /**
     * Закрыть экран.
     */
    override fun onBackPressed() {
        // The system back button and the toolbar back button both go through navigateBack.
        navigateBack()
    }


    /**
     * Переход на предыдущий экран.
     */
    private fun navigateBack() {
        // The transition helper is unregistered before the navigator closes the screen.
        lifecycleHelper.unregister(this)
        navigator.dismiss()
    }

    override fun onResume() {
        super.onResume()
        PaymentCardMapper.resumeScreen(this)
    }

    override fun onStart() {
        super.onStart()
        activitySessionContext.start()
    }

    override fun onStop() {
        super.onStop()
        activitySessionContext.stop()
    }

    /**
     * Обработчик событий для отслеживания времени бездействия пользователя.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        activitySessionContext.userInteraction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activitySessionContext.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )

        permissionRequester.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Выполнить скачивание файла.
     */
    private fun downloadFile(url: String) {
        // The toast is shown right after the download call returns, and its text is built from the
        // attachment name.
        downloadManager.download(url, attachmentName)
        val message = chatStrings.formatFileName(attachmentName)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Закрыть экран.
     */
    fun dismiss() {
        // Calls the superclass directly, because the overridden onBackPressed would send control
        // back to navigateBack.
        super.onBackPressed()
    }

    private fun requestStoragePermission() =
        permissionRequester.request(
            WRITE_EXTERNAL_STORAGE,
            { downloadFile(previewUrl) }
        )

    /**
     * Создать помощника анимации перехода для текущей версии API.
     */
    private fun createTransitionHelper(): TransitionHelper =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) SceneTransitionHelper() else NoTransitionHelper()

    companion object {


        // These keys are shared by createArguments and the lazy fields, so a change must keep both
        // sides in sync.
        private const val TITLE_BUNDLE_KEY = ".TITLE_BUNDLE_KEY"
        private const val SOURCE_BUNDLE_KEY = ".SOURCE_BUNDLE_KEY"
        private const val PREVIEW_BUNDLE_KEY = ".PREVIEW_BUNDLE_KEY"

        /**
         * Сздать аргументы для начала просмотра.
         */
        fun createArguments(name: String, source: String, preview: String) =
            bundleOf(
                TITLE_BUNDLE_KEY to name,
                SOURCE_BUNDLE_KEY to source,
                PREVIEW_BUNDLE_KEY to preview
            )

        // Pairs the caller's image with the same transition name that onCreate sets, so the scene
        // animation can match the two views.
        fun createTransitionExtras(
            activity: Activity,
            image: ImageView,
            preview: String
        ): ActivityNavigator.Extras = ActivityNavigator.Extras.Builder()
            .setActivityOptions(
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair<View, String>(image, image.context.previewTransition(preview))
                )
            )
            .build()

        // Appends the preview link to a fixed string resource, which gives each preview its own
        // transition name.
        fun Context.previewTransition(preview: String) =
            getString(R.string.chat_attach_preview_transition) + preview
    }
}
