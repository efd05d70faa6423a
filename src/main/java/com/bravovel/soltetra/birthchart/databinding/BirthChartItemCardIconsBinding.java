package com.bravovel.soltetra.birthchart.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * One ImageView per zodiac sign, per planet including Rahu and Ketu, and the ascendant: 22 in all,
 * each set once and never null.
 */
public final class BirthChartItemCardIconsBinding {
    @NonNull
    public final ImageView ivAquarius;
    @NonNull
    public final ImageView ivAries;
    @NonNull
    public final ImageView ivAscedant;
    @NonNull
    public final ImageView ivCancer;
    @NonNull
    public final ImageView ivCapricorn;
    @NonNull
    public final ImageView ivGemini;
    @NonNull
    public final ImageView ivJupiter;
    @NonNull
    public final ImageView ivKetu;
    @NonNull
    public final ImageView ivLeo;
    @NonNull
    public final ImageView ivLibra;
    @NonNull
    public final ImageView ivMars;
    @NonNull
    public final ImageView ivMercury;
    @NonNull
    public final ImageView ivMoon;
    @NonNull
    public final ImageView ivPisces;
    @NonNull
    public final ImageView ivRahu;
    @NonNull
    public final ImageView ivSagittarius;
    @NonNull
    public final ImageView ivSaturn;
    @NonNull
    public final ImageView ivScorpius;
    @NonNull
    public final ImageView ivSun;
    @NonNull
    public final ImageView ivTaurus;
    @NonNull
    public final ImageView ivVenus;
    @NonNull
    public final ImageView ivVirgo;

    /**
     * Every parameter has the same type, so a positional swap compiles but wires the wrong icon.
     * Parameters follow the alphabetical order of the field names, not the sky or the zodiac.
     */
    public BirthChartItemCardIconsBinding(@NonNull ImageView ivAquarius, @NonNull ImageView ivAries, @NonNull ImageView ivAscedant, @NonNull ImageView ivCancer, @NonNull ImageView ivCapricorn, @NonNull ImageView ivGemini, @NonNull ImageView ivJupiter, @NonNull ImageView ivKetu, @NonNull ImageView ivLeo, @NonNull ImageView ivLibra, @NonNull ImageView ivMars, @NonNull ImageView ivMercury, @NonNull ImageView ivMoon, @NonNull ImageView ivPisces, @NonNull ImageView ivRahu, @NonNull ImageView ivSagittarius, @NonNull ImageView ivSaturn, @NonNull ImageView ivScorpius, @NonNull ImageView ivSun, @NonNull ImageView ivTaurus, @NonNull ImageView ivVenus, @NonNull ImageView ivVirgo) {
        this.ivAquarius = ivAquarius;
        this.ivAries = ivAries;
        this.ivAscedant = ivAscedant;
        this.ivCancer = ivCancer;
        this.ivCapricorn = ivCapricorn;
        this.ivGemini = ivGemini;
        this.ivJupiter = ivJupiter;
        this.ivKetu = ivKetu;
        this.ivLeo = ivLeo;
        this.ivLibra = ivLibra;
        this.ivMars = ivMars;
        this.ivMercury = ivMercury;
        this.ivMoon = ivMoon;
        this.ivPisces = ivPisces;
        this.ivRahu = ivRahu;
        this.ivSagittarius = ivSagittarius;
        this.ivSaturn = ivSaturn;
        this.ivScorpius = ivScorpius;
        this.ivSun = ivSun;
        this.ivTaurus = ivTaurus;
        this.ivVenus = ivVenus;
        this.ivVirgo = ivVirgo;
    }
}
