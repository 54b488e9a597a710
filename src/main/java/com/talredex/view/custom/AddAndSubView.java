/*
 * Builds a number stepper in code: a row with a minus button, a numeric text field and a plus
 * button, each in its own container, added into this LinearLayout. The constructors call init,
 * which runs five steps in a fixed order because each step uses what the one before it created.
 * Button clicks and text edits are wired to AddSubClickListener and AddSubTextWatcher, which get
 * this view. The current value is read back from the text field by getNum and written by setNum.
 * The size setters store a value and let applySizes reconcile it with the minimums.
 */
package com.talredex.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talredex.R;

@SuppressLint("ResourceAsColor")
public class AddAndSubView extends LinearLayout {
    // 加号
    Button plusButton;
    // 减号
    Button minusButton;
    // 数字
    EditText numberInput;
    // 整个控件
    LinearLayout rowLayout;
    LinearLayout minusContainer;
    LinearLayout inputContainer;
    LinearLayout plusContainer;
    // 数据变化时间的监听
    ValueChangeListener numChangeListener;
    // 资源
    Context context;
    // 初始值
    int num;
    // 输入框尺寸属性
    int editTextLayoutWidth;
    int editTextLayoutHeight;
    int editTextMinimumWidth;
    int editTextMinimumHeight;
    int editTextMinHeight;
    int editTextHeight;

    public AddAndSubView(Context context) {
        super(context);
        this.context = context;
        // num must be set before init, because initViews writes it into the text field.
        this.num = 0;
        init();
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.num = 0;
        init();
    }

    // 调用的初始化函数
    private void init() {
        // initAttrs sets the -1 sentinels that applySizes reads. initViews creates the widgets
        // that initParams styles. applySizes, called from initParams, casts numberInput's
        // LayoutParams, which exist only after initParams sets them.
        this.initAttrs();
        this.initViews();
        this.initParams();
        this.addViews();
        this.initEvent();
    }

    // 初始化属性
    private void initAttrs() {
        // -1 means unset. applySizes acts only on positive values, except the minimum width, which
        // it defaults.
        editTextLayoutWidth = -1;
        editTextLayoutHeight = -1;
        editTextMinimumWidth = -1;
        editTextMinimumHeight = -1;
        editTextMinHeight = -1;
        editTextHeight = -1;
    }

    // 初始化视图
    private void initViews() {
        // 初始化常规变量
        rowLayout = new LinearLayout(context);
        minusContainer = new LinearLayout(context);
        inputContainer = new LinearLayout(context);
        plusContainer = new LinearLayout(context);
        // 初始化加号减号
        plusButton = new Button(context);
        minusButton = new Button(context);
        // 初始化数字
        numberInput = new EditText(context);
        // 添加内容
        plusButton.setText("+");
        minusButton.setText("-");
        plusButton.setBackgroundResource(R.drawable.add);
        plusButton.setTextColor(getResources().getColor(R.color.white));
        // The tags give each button a value readable from the view itself. Both buttons get a
        // listener of the same class in initEvent.
        plusButton.setTag("+");
        minusButton.setTag("-");
        minusButton.setBackgroundResource(R.drawable.add);
        minusButton.setTextColor(getResources().getColor(R.color.white));
        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberInput.setText(String.valueOf(num));
        // Combined with numeric input, the two-character cap keeps typed values to at most two
        // digits, 0 to 99.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(2);
        numberInput.setFilters(filters);
    }

    // 初始化布局
    private void initParams() {
        LayoutParams params;
        // 初始化样式
        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        plusButton.setLayoutParams(params);
        minusButton.setLayoutParams(params);
        // The text field gets its own copy of the params, so applySizes can change its width and
        // height without resizing the buttons, which share the original object.
        numberInput.setLayoutParams(new LayoutParams(params));
        numberInput.setGravity(Gravity.CENTER);
        this.applySizes();
        // 容器样式
        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.weight = 2;
        // These params are changed after being set, which works because the container holds the
        // same object. The result is width 0, MATCH_PARENT height and weight 2, so the middle
        // container takes twice the share of each side container. A 400 px row splits 100, 200,
        // 100.
        inputContainer.setLayoutParams(params);
        params.height = LayoutParams.MATCH_PARENT;
        params.width = 0;
        inputContainer.setFocusable(true);
        inputContainer.setFocusableInTouchMode(true);
        // 容器样式
        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.height = LayoutParams.MATCH_PARENT;
        params.width = 0;
        params.weight = 1;
        // Both side containers share one params object, so a later change to it resizes both.
        minusContainer.setLayoutParams(params);
        plusContainer.setLayoutParams(params);
        // 整体样式
        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.height = LayoutParams.MATCH_PARENT;
        params.width = LayoutParams.MATCH_PARENT;
        rowLayout.setLayoutParams(params);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Clamps the text field's sizes to their minimums and applies them. The minimum width defaults
     * to 80 dp in pixels, which is 160 px at density 2. editTextHeight is raised to
     * editTextMinHeight, the layout height to editTextMinimumHeight, and the layout width to
     * editTextMinimumWidth. For example, a layout width of 100 with a minimum of 160 becomes 160.
     * Each part runs only when its main value is positive, and every call re-applies all of them.
     */
    private void applySizes() {
        if (editTextMinimumWidth < 0)
            editTextMinimumWidth = Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 80,
                    context.getResources().getDisplayMetrics()));
        if (editTextMinimumWidth >= 0)
            numberInput.setMinimumWidth(editTextMinimumWidth);
        if (editTextHeight > 0) {
            if (editTextMinHeight >= 0) {
                if (editTextMinHeight > editTextHeight)
                    editTextHeight = editTextMinHeight;
            }
            numberInput.setHeight(editTextHeight);
        }

        if (editTextLayoutHeight > 0) {
            if (editTextMinimumHeight > 0
                    && editTextMinimumHeight > editTextLayoutHeight)
                editTextLayoutHeight = editTextMinimumHeight;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) numberInput
                    .getLayoutParams(); // 获取LayoutParams对象
            params.height = editTextLayoutHeight;
            numberInput.setLayoutParams(params);
        }

        if (editTextLayoutWidth > 0) {
            if (editTextMinimumWidth > 0
                    && editTextMinimumWidth > editTextLayoutWidth)
                editTextLayoutWidth = editTextMinimumWidth;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) numberInput
                    .getLayoutParams(); // 获取LayoutParams对象
            params.width = editTextLayoutWidth;
            numberInput.setLayoutParams(params);
        }
    }

    // 添加控件
    private void addViews() {
        rowLayout.addView(minusContainer, 0);
        rowLayout.addView(inputContainer, 1);
        rowLayout.addView(plusContainer, 2);
        minusContainer.addView(minusButton);
        inputContainer.addView(numberInput);
        plusContainer.addView(plusButton);
        addView(rowLayout);
    }

    // 初始化监听事件
    private void initEvent() {
        plusButton.setOnClickListener(new AddSubClickListener(this));
        minusButton.setOnClickListener(new AddSubClickListener(this));
        numberInput.addTextChangedListener(new AddSubTextWatcher(this));
    }

    // 获取数字
    public int getNum() {
        // Empty text gives 0, so clearing the field reads as zero instead of throwing.
        return numberInput.getText().toString().length() > 0 ? Integer
                .parseInt(numberInput.getText().toString()) : 0;
    }

    /**
     * Each of these three setters re-runs applySizes, so a call made after construction takes
     * effect at once, clamped by any minimum set earlier.
     */
    public void setEditTextHeight(int editTextHeight) {
        this.editTextHeight = editTextHeight;
        this.applySizes();
    }

    public void setEditTextLayoutHeight(int editTextLayoutHeight) {
        this.editTextLayoutHeight = editTextLayoutHeight;
        this.applySizes();
    }

    public void setEditTextLayoutWidth(int editTextLayoutWidth) {
        this.editTextLayoutWidth = editTextLayoutWidth;
        this.applySizes();
    }

    /**
     * Non-positive values are ignored. This setter and the two below do not re-run applySizes, so
     * a new minimum affects the clamped sizes only at the next size setter call.
     */
    public void setEditTextMinHeight(int editTextMinHeight) {
        if (editTextMinHeight > 0) {
            this.editTextMinHeight = editTextMinHeight;
            numberInput.setMinHeight(editTextMinHeight);
        }
    }

    public void setEditTextMinimumHeight(int editTextMinimumHeight) {
        if (editTextMinimumHeight > 0) {
            this.editTextMinimumHeight = editTextMinimumHeight;
            numberInput.setMinimumHeight(editTextMinimumHeight);
        }
    }

    public void setEditTextMinimumWidth(int editTextMinimumWidth) {
        if (editTextMinimumWidth > 0) {
            this.editTextMinimumWidth = editTextMinimumWidth;
            numberInput.setMinimumWidth(editTextMinimumWidth);
        }
    }

    /**
     * The value goes through setText, so the text watcher added in initEvent sees this change just
     * as it sees typing.
     */
    public void setNum(int num) {
        this.num = num;
        numberInput.setText(String.valueOf(num));
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnNumChangeListener(ValueChangeListener onNumChangeListener) {
        this.numChangeListener = onNumChangeListener;
    }
}
