/*
 * Integer ids keyed by property name, numbered consecutively from 0. _all holds 0 and every other
 * name has its own id, so each name maps to exactly one number.
 */
package com.sj33333.wisdomtown.daliang;

public class BR {
  public static final int _all = 0;

  public static final int read = 1;

  public static final int data = 2;

  public static final int back_isVisual = 3;

  public static final int selectionUrl = 4;

  public static final int paramVal = 5;

  public static final int postion = 6;

  public static final int notnew = 7;

  public static final int content = 8;

  public static final int isDisplay = 9;

  public static final int headerdata = 10;

  public static final int rightTitle_isVisual = 11;

  public static final int tab = 12;

  public static final int rightTitle = 13;

  public static final int user = 14;
}
