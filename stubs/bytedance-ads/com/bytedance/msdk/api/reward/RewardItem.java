// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    boolean rewardVerify();

    Map<String, Object> getCustomData();
}
