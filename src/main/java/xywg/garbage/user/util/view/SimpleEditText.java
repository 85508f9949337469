/*
 * Compound text field that inflates a layout holding an EditText and a delete icon, then
 * configures them from styled attributes. The delete icon clears the text. A focus listener and a
 * text watcher keep the icon visible only while the field is focused and non-blank, and the
 * watcher also forwards each new text to the optional TextChangeListener. The public methods act
 * on the inner EditText that every constructor inflates.
 */
package xywg.garbage.user.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.Styleables;
import xywg.garbage.user.util.PriceFormatter2;

/**
 * Text field with a clear button. Every constructor inflates the layout; the one-argument
 * constructor uses the attribute defaults.
 */
public class SimpleEditText extends RelativeLayout {
    private          EditText                 editText;
    private          ImageView                deleteImage;
    /**
     * Optional; while null, text changes are not reported.
     */
    private          SimpleEditText.TextChangeListener listener;

    public SimpleEditText(Context context) {
        super(context);
        initAttributes(null);
    }

    public SimpleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SimpleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.define_simple_edit, this, true);

        editText = (EditText) findViewById(R.id.edit);
        deleteImage = (ImageView) findViewById(R.id.delete_img);

        // Indices follow Styleables.SimpleEditText: 0 focusable, 1 hint, 2 input type, 3 maximum
        // length, 5 initial text.
        TypedArray type = getContext().obtainStyledAttributes(attrs, Styleables.SimpleEditText);

        String hint = type.getString(1);
        // This local shadows the editText field, which is why the field is reached through
        // this.editText below.
        String editText = type.getString(5);

        int inputLength = type.getInteger(3, 30);
        boolean focused = type.getBoolean(0, true);

        // 0 文本；1 数字；2 小数；3 密码
        int inputType = type.getInt(2, 0);

        // Every value is read before recycle, because the TypedArray must not be used afterwards.
        type.recycle();

        if (hint != null) {
            this.editText.setHint(hint);
        }

        if (editText != null) {
            this.editText.setText(editText);
            // Puts the cursor after the initial text. The text watcher is added further down, so
            // this initial text is not reported to the listener.
            this.editText.setSelection(editText.length());
        }

        // Replaces any filters from the layout; with the default, input stops at 30 characters.
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});

        this.editText.setFocusable(focused);
        this.editText.setFocusableInTouchMode(focused);

        // Any other value, including 0, keeps the input type defined in the layout.
        switch (inputType) {
            case 1:
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                this.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 3:
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }

        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which hides the icon and reports an empty
                // string to the listener.
                SimpleEditText.this.editText.setText("");
            }
        });

        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    // Gaining focus with blank text leaves the icon as it is; losing focus always
                    // hides it.
                    if (PriceFormatter2.isBlank(SimpleEditText.this.editText.getText().toString())) {
                        return;
                    } else {
                        deleteImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImage.setVisibility(View.GONE);
                }
            }
        });

        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!PriceFormatter2.isBlank(SimpleEditText.this.editText.getText().toString())) {
                    // Text set while the field is unfocused does not reveal the icon, but blank
                    // text hides it regardless of focus.
                    if (SimpleEditText.this.editText.isFocused()) {
                        deleteImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImage.setVisibility(View.GONE);
                }

                if (listener != null) {
                    listener.onTextChange(SimpleEditText.this.editText.getText().toString());
                }
            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(String hintText) {
        editText.setHint(hintText);
    }

    public void setListener(SimpleEditText.TextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * text must not be null, since its length positions the cursor; the watcher reports the new
     * text to the listener.
     */
    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }

    public interface TextChangeListener {
        void onTextChange(String text);
    }
}
