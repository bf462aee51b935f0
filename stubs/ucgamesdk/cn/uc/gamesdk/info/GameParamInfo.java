/* Stand-in for the UC game SDK (a vendor jar that no registry serves): called members only. */
package cn.uc.gamesdk.info;

public class GameParamInfo {
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setFeatureSwitch(FeatureSwitch featureSwitch) {
    }
}
