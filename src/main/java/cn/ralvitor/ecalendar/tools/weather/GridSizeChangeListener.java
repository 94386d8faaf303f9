/*
 * Rebuilds the HotCityView lists whenever the grid's size changes, ignoring the new and old
 * dimensions.
 */
package cn.ralvitor.ecalendar.tools.weather;

class GridSizeChangeListener implements SizedGridView.OnSizeChangedListener {
  final HotCityView owner;

  GridSizeChangeListener(HotCityView owner) {
    this.owner = owner;
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    this.owner.refreshLists();
  }
}
