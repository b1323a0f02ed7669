/*
 * A DialogFragment that adds nothing of its own.
 */
package com.example.jiangyk.lx.base;

import androidx.fragment.app.DialogFragment;

public class RootBaseAlertDialog extends DialogFragment {
}
