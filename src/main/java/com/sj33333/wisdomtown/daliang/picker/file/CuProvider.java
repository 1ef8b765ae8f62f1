/*
 * Subclasses FileProvider with no changes, so it behaves exactly like the library provider.
 */
package com.sj33333.wisdomtown.daliang.picker.file;

import android.support.v4.content.FileProvider;

public class CuProvider extends FileProvider {
}
