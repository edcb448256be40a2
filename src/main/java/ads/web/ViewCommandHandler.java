/*
 * Turns controller messages into native views inside an ad container. The type fixed at
 * construction decides whether a message creates or removes a video view, a text view or button,
 * or an image view, or is passed on as a posted task. Each branch first has the container validate
 * the message and ignores the message on failure. Creation reads position and settings from the
 * message data, adds the view hidden, registers named command handlers with AppController and
 * records them on the container, then stores the view under its id. Removal takes the id out of
 * the container's maps and reports it when it is not found.
 */
package ads.web;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AdSessionStore;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import common.Invoker;
import core.AppController;
import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ViewCommandHandler implements MessageHandler
{
    /**
     * Holds the views by id, the command lists and validate; every branch works through it.
     */
    public final AdContainer container;
    /**
     * Selects the operation: 0 creates a video, 1 removes one, 2 and 3 post tasks, 4 creates a
     * text view or button, 5 removes one, 6 creates an image, and any other value removes an
     * image.
     */
    public final int type;

    public ViewCommandHandler(AdContainer object, int type)
    {
        this.type = type;
        this.container = object;
    }

    @Override
    public final void handle(ControllerMessage message)
    {
        // This local shadows the field; it is the message type and is used only to report a
        // missing view in the removal branches.
        String type = message.type;
        int i;
        JsonObject data;
        FrameLayout.LayoutParams layoutParams;
        AdContainer container;
        AdContainer viewContainer;

        switch (this.type)
        {
            case 0:
                container = this.container;
                // Nothing below runs for a message that fails validation.
                if (!container.validate(message))
                    break;

                data = message.data;
                i = data.getInt("id");
                VideoView videoView = new VideoView(container.context, message, i, container);
                data = videoView.message.data;
                videoView.sessionId = data.getString("ad_session_id");
                videoView.x = data.getInt("x");
                videoView.y = data.getInt("y");
                videoView.width = data.getInt("width");
                videoView.height = data.getInt("height");
                videoView.enableTimer = data.getBoolean("enable_timer");
                videoView.enableProgress = data.getBoolean("enable_progress");
                videoView.filePath = data.getString("filepath");
                videoView.videoWidth = data.getInt("video_width");
                videoView.videoHeight = data.getInt("video_height");
                AppController.getPlatform().getDisplay();
                // Below, the density sizes the progress bar: a density of 2.0 gives a 200 by 200
                // pixel spinner.
                videoView.scale = AdSession.getDensity();
                Invoker logBuilder = Logger.start(15, "Original video dimensions = ");
                logBuilder.appendInt(videoView.videoWidth);
                logBuilder.append("x");
                logBuilder.appendInt(videoView.videoHeight);
                Logger.log(((StringBuilder) logBuilder.value).toString(), 0, 3, true);
                // Visibility 4 is View.INVISIBLE, so after creation the view is laid out but not
                // drawn.
                videoView.setVisibility(4);
                // Width and height become the layout size, and x and y become the left and top
                // margins. Gravity 0 gives no alignment, so the margins place the view from the
                // container's top-left corner.
                layoutParams = new FrameLayout.LayoutParams(videoView.width, videoView.height);
                layoutParams.setMargins(videoView.x, videoView.y, 0, 0);
                layoutParams.gravity = 0;
                viewContainer = videoView.container;
                viewContainer.addView(videoView, layoutParams);
                // The spinner is added only when enable_progress is set and AppController has a
                // context. Gravity 17 is Gravity.CENTER, so the spinner sits in the middle of the
                // container.
                if (videoView.enableProgress)
                {
                    Context platform = AppController.context;
                    if (platform != null)
                    {
                        int size;
                        videoView.progressBar = new ProgressBar(platform);
                        viewContainer.addView(videoView.progressBar, new FrameLayout.LayoutParams(size = (int) (videoView.scale * 100.0F), size, 17));
                    }
                }

                videoView.mediaPlayer = new MediaPlayer();
                // ready starts false while prepareAsync runs; preparation finishes in the
                // onPrepared callback on the view, which is set as listener below.
                videoView.ready = false;

                try
                {
                    // Any path starting with http, https included, is streamed from its URL and
                    // marks the view as streaming. Every other path is opened as a local file.
                    if (!videoView.filePath.startsWith("http"))
                    {
                        // The player takes its own copy of the descriptor, so the stream is closed
                        // as soon as the data source is set.
                        try (FileInputStream stream = new FileInputStream(videoView.filePath))
                        {
                            videoView.mediaPlayer.setDataSource(stream.getFD());
                        }
                    }
                    else
                    {
                        videoView.streaming = true;
                        videoView.mediaPlayer.setDataSource(videoView.filePath);
                    }

                    // The listeners are attached before prepareAsync starts, so the view receives
                    // the prepared or error result.
                    videoView.mediaPlayer.setOnErrorListener(videoView);
                    videoView.mediaPlayer.setOnPreparedListener(videoView);
                    videoView.mediaPlayer.setOnCompletionListener(videoView);
                    videoView.mediaPlayer.prepareAsync();
                }
                catch (IOException e)
                {
                    // On an IOException from opening or setting the source, the failure is logged
                    // and the view is closed. Execution then continues, so the handlers and map
                    // entries below are still set up for this view.
                    logBuilder = Logger.start(15, "Failed to create/prepare MediaPlayer: ");
                    logBuilder.append(e.toString());
                    String msg = ((StringBuilder) logBuilder.value).toString();
                    AppController.getPlatform().getNotifier().log(msg, 0, 0, false);
                    videoView.close();
                }

                // Each of the six VideoView commands is registered by name with AppController, and
                // its handler is appended to the container's commands. The names are then appended
                // to commandNames in the same order, so both lists line up position by position.
                VideoViewCommand videoCommand = new VideoViewCommand(videoView, 0);
                AppController.registerHandler("VideoView.play", videoCommand);
                viewContainer.commands.add(videoCommand);
                videoCommand = new VideoViewCommand(videoView, 1);
                AppController.registerHandler("VideoView.set_bounds", videoCommand);
                viewContainer.commands.add(videoCommand);
                videoCommand = new VideoViewCommand(videoView, 2);
                AppController.registerHandler("VideoView.set_visible", videoCommand);
                viewContainer.commands.add(videoCommand);
                videoCommand = new VideoViewCommand(videoView, 3);
                AppController.registerHandler("VideoView.pause", videoCommand);
                viewContainer.commands.add(videoCommand);
                videoCommand = new VideoViewCommand(videoView, 4);
                AppController.registerHandler("VideoView.seek_to_time", videoCommand);
                viewContainer.commands.add(videoCommand);
                videoCommand = new VideoViewCommand(videoView, 5);
                AppController.registerHandler("VideoView.set_volume", videoCommand);
                viewContainer.commands.add(videoCommand);
                viewContainer.commandNames.add("VideoView.play");
                viewContainer.commandNames.add("VideoView.set_bounds");
                viewContainer.commandNames.add("VideoView.set_visible");
                viewContainer.commandNames.add("VideoView.pause");
                viewContainer.commandNames.add("VideoView.seek_to_time");
                viewContainer.commandNames.add("VideoView.set_volume");
                // The view goes into both the video map and the all-views map under the same id,
                // and removal in type 1 expects it in both.
                container.videoViews.put(i, videoView);
                container.allViews.put(i, videoView);
                // Registers the view as an Open Measurement friendly obstruction with purpose
                // OTHER, so viewability measurement does not count it as covering the ad.
                container.addObstruction(videoView, FriendlyObstructionPurpose.OTHER);
                break;

            case 1:
                container = this.container;
                if (container.validate(message))
                {
                    i = message.data.getInt("id");
                    // Both maps are cleared for the id before the check, so an entry present in
                    // only one of them is still dropped and then reported as missing.
                    View removedView = (View) container.allViews.remove(i);
                    VideoView removedVideo = (VideoView) container.videoViews.remove(i);
                    if (removedView != null && removedVideo != null)
                    {
                        // The player is released only if one exists, and the filter is flagged as
                        // stopped only if present; after that the executor is shut down and the
                        // view detached.
                        if (removedVideo.mediaPlayer != null)
                        {
                            removedVideo.release();
                        }

                        if (removedVideo.adFilter != null)
                        {
                            removedVideo.stopped = true;
                        }

                        removedVideo.executor.shutdown();
                        container.removeView(removedVideo);
                    }
                    else
                    {
                        AppController.getPlatform().getErrorHandler();
                        String format = i + "";
                        // The report gets the message type and the id as text, for example "7" for
                        // id 7.
                        AdSessionStore.reportMissingView(type, format);
                    }
                }
                break;

            case 2:
                container = this.container;
                if (container.validate(message))
                {
                    // Types 2 and 3 do no work here beyond validation; they post ErrorMessageTask
                    // codes 5 and 6, carrying this handler and the message.
                    Threads.post(new ErrorMessageTask(5, this, message));
                }
                break;

            case 3:
                container = this.container;
                if (container.validate(message))
                {
                    Threads.post(new ErrorMessageTask(6, this, message));
                }
                break;

            case 4:
                container = this.container;
                if (!container.validate(message))
                    break;

                data = message.data;
                i = data.getInt("id");
                TextView view;
                // When editable is set, an AdTextView is built here field by field. Otherwise the
                // button flag picks one of the two AdButton constructors, and init configures the
                // result.
                boolean editable = data.getBoolean("editable");
                if (editable)
                {
                    AdTextView textView = new AdTextView(container.context, message, i, container);
                    view = textView;
                    data = textView.message.data;
                    textView.sessionId = data.getString("ad_session_id");
                    textView.x = data.getInt("x");
                    textView.y = data.getInt("y");
                    textView.width = data.getInt("width");
                    textView.height = data.getInt("height");
                    textView.fontFamily = data.getInt("font_family");
                    textView.fontStyle = data.getInt("font_style");
                    textView.fontSize = data.getInt("font_size");
                    textView.backgroundColor = data.getString("background_color");
                    textView.fontColor = data.getString("font_color");
                    textView.text = data.getString("text");
                    textView.alignX = data.getInt("align_x");
                    textView.alignY = data.getInt("align_y");
                    // Uses the same hidden placement as the video view: size from width and
                    // height, position from the x and y margins.
                    textView.setVisibility(4);
                    layoutParams = new FrameLayout.LayoutParams(textView.width, textView.height);
                    layoutParams.setMargins(textView.x, textView.y, 0, 0);
                    layoutParams.gravity = 0;
                    viewContainer = textView.container;
                    viewContainer.addView(textView, layoutParams);
                    // Family codes 0 to 3 pick default, serif, sans serif and monospace; any other
                    // code leaves the view's current typeface.
                    switch (textView.fontFamily)
                    {
                        case 0:
                            textView.setTypeface(Typeface.DEFAULT);
                            break;
                        case 1:
                            textView.setTypeface(Typeface.SERIF);
                            break;
                        case 2:
                            textView.setTypeface(Typeface.SANS_SERIF);
                            break;
                        case 3:
                            textView.setTypeface(Typeface.MONOSPACE);
                            break;
                    }

                    // Style is applied after family because it builds on the typeface just set.
                    // Codes 0 to 3 match Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC, and other
                    // codes change nothing. Example: family 3 with style 1 gives bold monospace.
                    switch (textView.fontStyle)
                    {
                        case 0:
                            textView.setTypeface(textView.getTypeface(), 0);
                            break;
                        case 1:
                            textView.setTypeface(textView.getTypeface(), 1);
                            break;
                        case 2:
                            textView.setTypeface(textView.getTypeface(), 2);
                            break;
                        case 3:
                            textView.setTypeface(textView.getTypeface(), 3);
                            break;
                    }

                    textView.setText(textView.text);
                    // setTextSize with one argument takes scaled pixels, so font_size is in sp.
                    textView.setTextSize(textView.fontSize);
                    // The gravity is the bitwise OR of what AdTextView.gravity returns for align_x
                    // (flag true) and for align_y (flag false).
                    int gravity = AdTextView.gravity(textView.alignX, true) | AdTextView.gravity(textView.alignY, false);
                    textView.setGravity(gravity);
                    // An empty color string keeps the view's default; any other string is parsed
                    // by Threads.parseColor.
                    if (!textView.backgroundColor.equals(""))
                    {
                        textView.setBackgroundColor(Threads.parseColor(textView.backgroundColor));
                    }

                    if (!textView.fontColor.equals(""))
                    {
                        textView.setTextColor(Threads.parseColor(textView.fontColor));
                    }

                    // Ten TextView commands are registered: types 1 to 9 first, then align with
                    // type 0 last. commandNames is filled in that same order, so it stays aligned
                    // with commands.
                    TextViewCommand textCommand = new TextViewCommand(textView, 1);
                    AppController.registerHandler("TextView.set_visible", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 2);
                    AppController.registerHandler("TextView.set_bounds", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 3);
                    AppController.registerHandler("TextView.set_font_color", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 4);
                    AppController.registerHandler("TextView.set_background_color", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 5);
                    AppController.registerHandler("TextView.set_typeface", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 6);
                    AppController.registerHandler("TextView.set_font_size", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 7);
                    AppController.registerHandler("TextView.set_font_style", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 8);
                    AppController.registerHandler("TextView.get_text", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 9);
                    AppController.registerHandler("TextView.set_text", textCommand);
                    viewContainer.commands.add(textCommand);
                    textCommand = new TextViewCommand(textView, 0);
                    AppController.registerHandler("TextView.align", textCommand);
                    viewContainer.commands.add(textCommand);
                    viewContainer.commandNames.add("TextView.set_visible");
                    viewContainer.commandNames.add("TextView.set_bounds");
                    viewContainer.commandNames.add("TextView.set_font_color");
                    viewContainer.commandNames.add("TextView.set_background_color");
                    viewContainer.commandNames.add("TextView.set_typeface");
                    viewContainer.commandNames.add("TextView.set_font_size");
                    viewContainer.commandNames.add("TextView.set_font_style");
                    viewContainer.commandNames.add("TextView.get_text");
                    viewContainer.commandNames.add("TextView.set_text");
                    viewContainer.commandNames.add("TextView.align");
                    container.textViews.put(i, textView);
                    container.allViews.put(i, textView);
                    // editableFlags records which map holds the id, which tells type 5 whether to
                    // look in textViews or in buttons.
                    container.editableFlags.put(i, true);
                }
                else
                {
                    boolean button = data.getBoolean("button");
                    // When button is false, the four-argument AdButton constructor is used; when
                    // it is true, the one with an extra 0 argument is used. Both are stored as
                    // non-editable.
                    if (!button)
                    {
                        AdButton adButton = new AdButton(container.context, message, i, container);
                        view = adButton;
                        adButton.init();
                        container.buttons.put(i, adButton);
                        container.allViews.put(i, adButton);
                        container.editableFlags.put(i, false);
                    }
                    else
                    {
                        AdButton adButton = new AdButton(container.context, message, i, container, 0);
                        adButton.init();
                        container.buttons.put(i, adButton);
                        container.allViews.put(i, adButton);
                        container.editableFlags.put(i, false);
                        view = adButton;
                    }
                }

                // All three kinds of text view reach this line, so each one is registered as a
                // friendly obstruction.
                container.addObstruction(view, FriendlyObstructionPurpose.OTHER);
                break;

            case 5:
                container = this.container;
                if (container.validate(message))
                {
                    i = message.data.getInt("id");
                    View removedView = (View) container.allViews.remove(i);
                    // The flag is removed along with the view. Only an exact TRUE points to
                    // textViews; false, or a missing flag as for an unknown id, falls back to
                    // buttons.
                    Boolean wasEditable = (Boolean) container.editableFlags.remove(i);
                    TextView removedText;
                    if (Boolean.TRUE.equals(wasEditable))
                    {
                        removedText = (TextView) container.textViews.remove(i);
                    }
                    else
                    {
                        removedText = (TextView) container.buttons.remove(i);
                    }

                    // An unknown id leaves both lookups null, so it is reported instead of
                    // removed.
                    if (removedView != null && removedText != null)
                    {
                        container.removeView(removedText);
                    }
                    else
                    {
                        AppController.getPlatform().getErrorHandler();
                        String format = i + "";
                        AdSessionStore.reportMissingView(type, format);
                    }
                }
                break;

            case 6:
                container = this.container;
                if (!container.validate(message))
                    break;

                data = message.data;
                i = data.getInt("id");
                AdImageView imageView = new AdImageView(container.context, message, i, container);
                data = imageView.message.data;
                imageView.sessionId = data.getString("ad_session_id");
                imageView.x = data.getInt("x");
                imageView.y = data.getInt("y");
                imageView.width = data.getInt("width");
                imageView.height = data.getInt("height");
                imageView.filePath = data.getString("filepath");
                imageView.dpi = data.getBoolean("dpi");
                imageView.invertY = data.getBoolean("invert_y");
                imageView.wrapContent = data.getBoolean("wrap_content");
                // The image is loaded before the dpi step because that step reads the drawable's
                // intrinsic size.
                imageView.setImageURI(Uri.fromFile(new File(imageView.filePath)));
                // With dpi set, the height becomes height times density, and the width follows the
                // image's aspect ratio. Example: height 50, density 2 and an image 200 wide by 100
                // high give a scale of 100 / 100 = 1.0, so the result is 200 by 100.
                if (imageView.dpi)
                {
                    AppController.getPlatform().getDisplay();
                    float scale = AdSession.getDensity();
                    float scaledSize = (float) imageView.height * scale;
                    float scaledSizeOriginal = (float) imageView.getDrawable().getIntrinsicHeight();
                    float scale2 = scaledSize / scaledSizeOriginal;
                    scaledSize = (float) imageView.getDrawable().getIntrinsicHeight() * scale2;
                    imageView.height = (int) scaledSize;
                    scaledSize = (float) imageView.getDrawable().getIntrinsicWidth() * scale2;
                    imageView.width = (int) scaledSize;
                    // x is shifted left by the new width, so x 300 with width 200 becomes 100. y
                    // is shifted up by the new height, or down by it when invert_y is set.
                    imageView.x -= imageView.width;
                    int y = imageView.y;
                    if (imageView.invertY)
                    {
                        y += imageView.height;
                    }
                    else
                    {
                        y -= imageView.height;
                    }

                    imageView.y = y;
                }

                imageView.setVisibility(4);
                // wrap_content uses WRAP_CONTENT (-2) for both sides and ignores the computed
                // width and height; the x and y margins still apply.
                if (imageView.wrapContent)
                {
                    layoutParams = new FrameLayout.LayoutParams(-2, -2);
                }
                else
                {
                    layoutParams = new FrameLayout.LayoutParams(imageView.width, imageView.height);
                }

                layoutParams.setMargins(imageView.x, imageView.y, 0, 0);
                layoutParams.gravity = 0;
                viewContainer = imageView.container;
                viewContainer.addView(imageView, layoutParams);
                // Three ImageView commands are registered and recorded on the container in
                // matching order, as for the other views.
                ViewUpdater imageCommand = new ViewUpdater(imageView, 0);
                AppController.registerHandler("ImageView.set_visible", imageCommand);
                viewContainer.commands.add(imageCommand);
                imageCommand = new ViewUpdater(imageView, 1);
                AppController.registerHandler("ImageView.set_bounds", imageCommand);
                viewContainer.commands.add(imageCommand);
                imageCommand = new ViewUpdater(imageView, 2);
                AppController.registerHandler("ImageView.set_image", imageCommand);
                viewContainer.commands.add(imageCommand);
                viewContainer.commandNames.add("ImageView.set_visible");
                viewContainer.commandNames.add("ImageView.set_bounds");
                viewContainer.commandNames.add("ImageView.set_image");
                container.imageViews.put(i, imageView);
                container.allViews.put(i, imageView);
                container.addObstruction(imageView, FriendlyObstructionPurpose.OTHER);
                break;

            default:
                container = this.container;
                if (container.validate(message))
                {
                    i = message.data.getInt("id");
                    // As in the video removal, both maps are cleared for the id before the check,
                    // and a miss in either one is reported.
                    View removedView = (View) container.allViews.remove(i);
                    AdImageView removedImage = (AdImageView) container.imageViews.remove(i);
                    if (removedView != null && removedImage != null)
                    {
                        container.removeView(removedImage);
                    }
                    else
                    {
                        AppController.getPlatform().getErrorHandler();
                        String formatter = i + "";
                        AdSessionStore.reportMissingView(type, formatter);
                    }
                }
                break;
        }

    }
}
