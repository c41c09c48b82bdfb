/*
 * Holds one int, 2131820546, set in the static block rather than inline.
 */
package app.res;

public final class StringResources {
  public static final int mtrl_badge_content_description;
  
  static {
    mtrl_badge_content_description = 2131820546;
  }
}
