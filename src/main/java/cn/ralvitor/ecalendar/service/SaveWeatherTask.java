package cn.ralvitor.ecalendar.service;

import cn.ralvitor.ecalendar.parser.WeatherDataLoader;

/**
 * Writes the located city off the callback thread, then signals through the service handler.
 */
class SaveWeatherTask implements Runnable {
    final WeatherCallback outer;
    final String key;
    final String value;

    SaveWeatherTask(WeatherCallback outer, String key, String value) {
        this.outer = outer;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            WeatherDataLoader.getWeatherDataFromNet(outer.service, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 4 is sent even if the fetch threw, so listeners are told either way.
        outer.service.messageHandler.sendEmptyMessage(4);
    }
}
