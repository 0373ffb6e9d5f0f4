/*
 * Pairs a language code with a name, and pick() chooses one name from a list of such pairs in a
 * fixed order of fallbacks.
 */
package com.talvodex.android.newstoday.network.rsp;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A name in one language.
 */
public class LanguageName {
  @SerializedName("language")
  private String language = "";

  @SerializedName("name")
  private String name = "";

  public LanguageName() {
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /** The name for the language, else the first non-empty one, else "". */
  public static String pick(List<LanguageName> names, String language) {
    // A null list gives "" at once.
    if (names == null) {
      return "";
    }
    // First pass: an exact language match with a non-empty name wins. For example, for
    // [("en","Sports"),("es","Deportes")] and "es" it returns "Deportes".
    for (LanguageName n : names) {
      // language must not be null, since equals is called on it; null entries and null or empty
      // names are skipped.
      if (n != null && language.equals(n.language) && n.name != null && !n.name.isEmpty()) {
        return n.name;
      }
    }
    // Second pass, reached only when nothing matched: the first non-empty name in list order, so
    // "fr" with the list above gives "Sports".
    for (LanguageName n : names) {
      if (n != null && n.name != null && !n.name.isEmpty()) {
        return n.name;
      }
    }
    return "";
  }
}
