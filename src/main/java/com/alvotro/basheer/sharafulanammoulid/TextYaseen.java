package com.alvotro.basheer.sharafulanammoulid;

/**
 * Shows the bundled Yaseen PDF, on the same screen as TextSalamBaith.
 */
public class TextYaseen extends TextSalamBaith {

     @Override
     String assetFileName() {
          // Must name a file in the app's assets.
          return "yaseen.pdf";
     }
}
