/*
 * Shows a message with an optional title and either one confirm button or a left/right pair,
 * chosen by which listeners the constructor received. Constructors only store texts and listeners.
 * onCreate inflates the layout and fills button labels with the given text or the no/ok strings.
 * It then hides the title when it is empty, renders the message as HTML when it looks tagged, and
 * binds the buttons.
 */
package com.drabenia.relaypix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;

public class MessageDialog extends Dialog {

	private LinearLayout titleLayout;
	/**
	 * Holds the left and right buttons; shown or hidden as one unit, opposite to singleButton.
	 */
	private LinearLayout twoButtonLayout;

	private TextView titleView;
	private TextView contentView;
	private TextView leftButton;
	private TextView rightButton;
	private TextView singleButton;

	private String titleText;
	private String message;
	private String leftText;
	private String rightText;
	private String singleText;
	/**
	 * Every constructor sets context, and onCreate reads it for the default button texts.
	 */
	private Context context;

	private View.OnClickListener leftListener;
	private View.OnClickListener rightListener;
	private View.OnClickListener listener;

	/**
	 * This constructor leaves message null, and onCreate then shows no content text.
	 */
	public MessageDialog(Context context) {
		super(context, R.style.messageDialog);
		this.context = context;
	}

	/**
	 * 
	 * @param context
	 * @param message
	 * @param listener 확인버튼이 한개인 타입.
	 */
	public MessageDialog(Context context, String message, View.OnClickListener listener) {
		super(context, R.style.messageDialog);
		this.context = context;
		this.message = message;
		this.listener = listener;
	}

	/**
	 *
	 * @param context
	 * @param message
	 * @param listener 확인버튼이 한개인 타입.
	 */
	public MessageDialog(Context context, String message, View.OnClickListener listener, String singleText) {
		super(context, R.style.messageDialog);
		this.context = context;
		this.message = message;
		this.listener = listener;
		this.singleText = singleText;
	}

	/**
	 *
	 * @param context
	 * @param message
	 * @param listener 확인버튼이 한개인 타입.
	 */
	public MessageDialog(Context context, String title, String message, View.OnClickListener listener) {
		super(context, R.style.messageDialog);
		this.context = context;
		this.titleText = title;
		this.message = message;
		this.listener = listener;
	}

	/**
	 *
	 * @param context
	 * @param message
	 * @param listener 확인버튼이 한개인 타입.
	 */
	public MessageDialog(Context context, String title, String message, View.OnClickListener listener, String singleText) {
		super(context, R.style.messageDialog);
		this.context = context;
		this.titleText = title;
		this.message = message;
		this.listener = listener;
		this.singleText = singleText;
	}

	/**
	 * Both listeners must be non-null for the two-button layout; if either is null, bindButtons
	 * finds no single listener either and binds nothing.
	 */
	public MessageDialog(Context context, String message, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		super(context, R.style.messageDialog);
		this.context = context;
		this.message = message;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
	}

	public MessageDialog(Context context, String message, View.OnClickListener leftListener, View.OnClickListener rightListener,String leftText,String rightText) {
		super(context, R.style.messageDialog);
		this.context = context;
		this.message = message;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
		this.leftText = leftText;
		this.rightText = rightText;
	}

	public MessageDialog(Context context, String title, String message, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		super(context, R.style.messageDialog);
		this.context = context;
		this.titleText = title;
		this.message = message;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
	}

	public MessageDialog(Context context, String title, String message, View.OnClickListener leftListener, View.OnClickListener rightListener,String leftText,String rightText) {
		super(context, R.style.messageDialog);
		this.context = context;
		this.titleText = title;
		this.message = message;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
		this.leftText = leftText;
		this.rightText = rightText;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_message);
		initViews();

		// Null and empty labels both fall back to the string resources, so passing "" is the same
		// as giving no label.
		if (leftText != null && leftText.length() > 0) {
			leftButton.setText(leftText);
		}else {
			leftButton.setText(context.getString(R.string.no));
		}

		if (rightText != null && rightText.length() > 0) {
			rightButton.setText(rightText);
		}else {
			rightButton.setText(context.getString(R.string.ok));
		}

		if (singleText != null && singleText.length() > 0) {
			singleButton.setText(singleText);
		}
		else {
			singleButton.setText(context.getString(R.string.ok));
		}

		// Only the constructors that take a title set titleText; dialogs built with the others
		// always hide the title row.
		if (titleText != null && titleText.length() > 0) {
			titleLayout.setVisibility(View.VISIBLE);
			titleView.setText(titleText);
		}else {
			titleLayout.setVisibility(View.GONE);
		}

		// String.matches must match the whole message and . does not cross line breaks, so only a
		// single-line message holding a tag-like <...> goes to HTML; for example Hello <b>you</b>
		// does, while a < b, with no closing >, stays plain.
		String ptn = ".*\\<[^>]+>.*";
		// message may be null here.
		if (message != null && message.matches(ptn)) {
			setHtmlMessage(message);
		}else {
			setPlainMessage(message);
		}

		bindButtons(leftListener, rightListener, listener);
	}

	private void initViews() {
		titleLayout = (LinearLayout) findViewById(R.id.layout_title);
		titleView = (TextView) findViewById(R.id.dialog_title);
		contentView = (TextView) findViewById(R.id.dialog_content);
		leftButton = (TextView) findViewById(R.id.left_btn);
		rightButton = (TextView) findViewById(R.id.right_btn);
		singleButton = (TextView) findViewById(R.id.single_btn);
		twoButtonLayout = (LinearLayout) findViewById(R.id.layout_two_btn);
	}

	private void setHtmlMessage(String message) {
		contentView.setText(Html.fromHtml(message));
	}

	private void setPlainMessage(String message) {
		contentView.setText(message);
	}

	/**
	 * Two listeners take priority over the single one; when neither case holds, no listener is
	 * attached and visibility stays as the layout defines it.
	 */
	private void bindButtons(View.OnClickListener left, View.OnClickListener right, View.OnClickListener single) {

		if (left != null && right != null) {
			leftButton.setOnClickListener(left);
			rightButton.setOnClickListener(right);
			twoButtonLayout.setVisibility(View.VISIBLE);
			singleButton.setVisibility(View.GONE);
		}
		else if (single != null) {
			singleButton.setOnClickListener(single);
			// Hides the pair so only the confirm button shows.
			twoButtonLayout.setVisibility(View.GONE);
			singleButton.setVisibility(View.VISIBLE);
		}
	}
}
