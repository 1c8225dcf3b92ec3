package com.bravivo.lggs.adapter;

/**
 * 收费站广场示意图适配器
 * <p>
 * StationDetailActivity only declares a field of this type and never assigns it; the plaza
 * pictures are shown through SquarePhotoAdapter. No member is used, so none is declared.
 */
public class PlazaSketchAdapter {
}
