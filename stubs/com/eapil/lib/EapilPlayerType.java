// Stand-in for the Eapil panoramic render SDK (com.eapil, native renderer): its licence check refuses, so it draws nothing.
package com.eapil.lib;

public enum EapilPlayerType {
    RENDERBALL, RENDERBALLTWOSCREEN, RENDERBALLFOURSCREEN, RENDERSMALLPLANT, RENDERWIDESCREEN, RENDERVR
}
