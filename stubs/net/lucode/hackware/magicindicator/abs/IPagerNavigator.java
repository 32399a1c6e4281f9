package net.lucode.hackware.magicindicator.abs;

/**
 * Replacement for MagicIndicator's IPagerNavigator (not served): what a MagicIndicator shows. A
 * navigator that is a View fills the indicator; it hears the page changes the indicator is told.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
