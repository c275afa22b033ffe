/*
 * Starts the given activity class from the context, with no extras or flags.
 */
package com.ixnetor.utils;

import android.content.Context;
import android.content.Intent;

public class Utility {

    public static void navigateTo(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }
}
