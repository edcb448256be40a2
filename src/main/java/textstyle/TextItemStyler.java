package textstyle;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import ixvelio.app.valvotec.screen.editor.common.TextItem;

/** Applies a text layer's content and style to a TextView. */
public final class TextItemStyler {
    private TextItemStyler() {
    }

    public static void apply(TextView textView, TextItem textItem) {
        textView.setText(textItem.getText());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textItem.getTextSize());
        textView.setTextColor(textItem.getTextColor());
        textView.setBackgroundColor(textItem.getBackgroundColor());
        textView.setLetterSpacing(textItem.getCharacterSpacing());
        textView.setLineSpacing(0.0f, textItem.getLineSpacing());
        textView.setAllCaps(textItem.getAllCaps());
        textView.setGravity(textItem.getTextAlignment());
        Typeface typeface = textItem.getFont() != 0 ? ResourcesCompat.getFont(textView.getContext(), textItem.getFont()) : null;
        textView.setTypeface(typeface, textItem.getTextStyle());
    }
}
