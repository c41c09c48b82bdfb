/*
 * Shows a captured selfie full screen in portrait and lets the user accept it, retake it or close
 * the screen. The arguments come from createArgs, which wraps the picture Uri and adds a fresh
 * random preview id, and both values are read lazily from them. onCreateView inflates the layout
 * and fills holder. onViewCreated relies on that order: it locks orientation, pads the content
 * clear of any display cutout, loads the picture with Glide and wires the buttons and back press
 * to the Router it builds. Button titles come from string resources looked up by fixed keys, and
 * the key itself is shown when no string is found.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.DisplayCutout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.common.ui.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import java.util.UUID
import app.config.StringResources
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.unblock.audit.UnblockContract
import app.unblock.audit.UnblockInfoSource
import app.unblock.audit.unblockModule
import mobile.bank.client.app.stories.unauthorized.unblock.photo.camera.FooterBinder
import mobile.bank.client.app.stories.unauthorized.unblock.photo.camera.Router
import mobile.bank.client.app.stories.unauthorized.unblock.photo.camera.SelfiePreviewHolder
import mobile.bank.client.app.utils.drawable
import ui.palette.surface.DarkSurfaceColors
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.shadebutton.ShadeButton
import lib.ui.kit.widget.binding.setDesign

class SelfiePreviewFragment : Fragment() {

    /**
     * Resolved on first use from the app component. Later code casts it to UnblockInfoSource, so a
     * source of any other type makes those casts throw.
     */
    private val stringsProvider: UnblockContract by lazy { (get<AppComponent>() as AppComponentImpl).unblockModule.source }
    private val pictureUri: Uri by lazy { SelfieCaptureActivity.extractOutputUri(requireNotNull(arguments)) }
    /**
     * Throws on first access if the arguments lack PREVIEW_ID, so the arguments must be built by
     * createArgs.
     */
    private val previewId: String by lazy { requireNotNull(arguments?.previewId) }

    /**
     * Assigned in onViewCreated. The click handlers only read it when tapped, which happens after
     * that assignment.
     */
    private lateinit var router: Router

    private lateinit var holder: SelfiePreviewHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.selfie_camera_preview_fragment, container, false).apply {
            val content = findViewById<ImageView>(R.id.content)
            val apply = findViewById<ButtonView>(R.id.apply)
            val retry = findViewById<ShadeButton>(R.id.retry)
            val close = findViewById<ImageView>(R.id.close)
            holder = SelfiePreviewHolder(
                content = content,
                apply = apply,
                retry = retry,
                close = close
            )
        }
        return view
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // DisplayCutout and its insets exist only from API 28, so older devices get no cutout
        // padding.
        if (Build.VERSION.SDK_INT >= 28) {
            val cutoutSafeArea = view.findViewById<ConstraintLayout>(R.id.cutout_safe_area)
            // Keeps the content inside the area not covered by the display cutout.
            fun applyCutout(cutout: DisplayCutout) {
                cutoutSafeArea.setPadding(
                    cutout.safeInsetLeft,
                    cutout.safeInsetTop,
                    cutout.safeInsetRight,
                    cutout.safeInsetBottom
                )
            }
            // rootWindowInsets is null until the view is attached, so this immediate pass may do
            // nothing. The listener below covers later inset dispatches, such as after attach or
            // rotation.
            cutoutSafeArea.rootWindowInsets?.displayCutout?.let { applyCutout(it) }
            cutoutSafeArea.setOnApplyWindowInsetsListener { _, insets ->
                insets.displayCutout?.let { applyCutout(it) }
                // Returns the insets unconsumed; the cutout padding is the only handling done
                // here.
                insets
            }
        }

        router = FooterBinder(requireActivity(), findNavController())

        // The signature makes the preview id part of Glide's cache key. Each createArgs call draws
        // a new UUID, so a retake written to the same Uri misses the cache. Reusing the same
        // arguments, for example after recreation, reuses the cached image.
        Glide.with(this)
            .load(pictureUri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(ObjectKey(previewId))
            .into(holder.content)

        holder.apply
            .also(ViewUtils::styleAsPrimary)
            .apply {
                // getString may return null for a missing key, and the key string is then shown as
                // the title.
                val title = ((stringsProvider as UnblockInfoSource).resources as StringResources)
                    .getString("Unblock.Selfie.Preview.Apply.Action")
                this.title = title ?: "Unblock.Selfie.Preview.Apply.Action"
                context.drawable(R.drawable.ic_chevron_right_24)
                    .let { iconDrawable = it }
                // Hands the router the same Uri the preview was loaded from.
                setOnClickListener { router.confirm(pictureUri) }
            }

        holder.retry.apply {
            setDesign(DarkSurfaceColors())
            val title = ((stringsProvider as UnblockInfoSource).resources as StringResources)
                .getString("Unblock.Selfie.Preview.Retry.Action")
            this.title = title ?: "Unblock.Selfie.Preview.Retry.Action"
            requireContext().drawable(R.drawable.selfie_camera_retry_icon).let { iconDrawable = it }
            setOnClickListener { router.retake() }
        }

        holder.close.setOnClickListener { router.close() }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed. The
        // system back press goes through router.close, like the close icon.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            router.close()
        }
    }

    companion object {

        val Bundle.previewId: String?
            get() = getString("PREVIEW_ID")

        /**
         * Adds a random PREVIEW_ID to the capture arguments, so two calls for the same Uri yield
         * two different ids.
         */
        fun createArgs(picture: Uri) = SelfieCaptureActivity.createArguments(picture).apply {
            putString("PREVIEW_ID", UUID.randomUUID().toString())
        }
    }
}
