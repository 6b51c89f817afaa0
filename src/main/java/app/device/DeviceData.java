/*
 * Holds one immutable snapshot of device, network and SIM details in public final fields, all set
 * by a single constructor that takes two bit masks choosing which arguments fall back to defaults.
 * The no-argument constructor sets every mask bit that is read, so each masked argument takes its
 * default. equals, hashCode and toString walk the same fields in the same order, so a new field
 * has to be added to all three as well as to the constructor.
 */
package app.device;

import w6.h_2;

public final class DeviceData {
    public final float accuracy;
    public final String androidVersion;
    public final String cellularIp4;
    public final String cellularIp6;
    public final String cellularProvider;
    public final int cellularSignalStrength;
    public final String cellularType;
    public final String connectionType;
    public final String deviceId;
    public final String imei;
    public final boolean isCellularEnabled;
    public final boolean isRoaming;
    public final boolean isWifiEnabled;
    public final double latitude;
    public final String mac;
    public final String macWifi;
    public final String model;
    public final String organisationCode;
    public final String ownageType;
    public final long registerTime;
    public final String serial;
    public final String simCardId;
    public final String simCardRegistrationId;
    public final String udid;
    public final String vendor;
    public final String version;
    public final String wifiIp4;
    public final String wifiIp6;
    public final int wifiSignalStrength;
    public final String wifiSsid;
    public final double longitude;
    public final String ip;
    public final String ip6;

    /**
     * Each argument stands unless its bit in defaults is set; bit 0x1 maps to udid, 0x2 to mac,
     * 0x4 to deviceId and so on, while defaults2 bit 1 covers wifiSignalStrength only. Example:
     * defaults = 0x8 | 0x40000 keeps every argument except model, which becomes "unknown", and
     * connectionType, which becomes "other"; accuracy stays 0.0f because bit 0x200 is clear.
     */
    public DeviceData(String udid, String mac, String deviceId, String model, String ip, String ip6,
                      String version, String serial, String vendor, String androidVersion, String imei,
                      String macWifi, String ownageType, String connectionType, boolean isCellularEnabled,
                      String cellularIp4, String cellularIp6, String cellularProvider, String simCardId,
                      String cellularType, String wifiIp4, String wifiIp6, String wifiSsid,
                      int wifiSignalStrength, int defaults, int defaults2) {
        // Each set bit in the masks replaces the matching value with its default
        if ((defaults & 0x1) != 0) udid = "";
        if ((defaults & 0x2) != 0) mac = "";
        // deviceId, model, serial, vendor and androidVersion fall back to "unknown" rather than
        // the empty string used for address-like values.
        if ((defaults & 0x4) != 0) deviceId = "unknown";
        if ((defaults & 0x8) != 0) model = "unknown";
        if ((defaults & 0x10) != 0) ip = "";
        if ((defaults & 0x20) != 0) ip6 = "";
        if ((defaults & 0x40) != 0) version = "";
        // accuracy has no argument, so this mask bit alone decides it, and new DeviceData() yields
        // 100.0f.
        float accuracy = (defaults & 0x200) != 0 ? 100.0f : 0.0f;
        if ((defaults & 0x400) != 0) serial = "unknown";
        if ((defaults & 0x800) != 0) vendor = "unknown";
        if ((defaults & 0x1000) != 0) androidVersion = "unknown";
        // organisationCode and simCardRegistrationId take no argument, so they always get their
        // default ""
        String organisationCode = "";
        // imei and macWifi default to "", as do the cellular and Wi-Fi text values below except
        // ownageType and connectionType.
        if ((defaults & 0x4000) != 0) imei = "";
        if ((defaults & 0x8000) != 0) macWifi = "";
        // ownageType falls back to "personal" and connectionType to "other", the only defaults
        // besides "unknown" that are not empty.
        if ((defaults & 0x20000) != 0) ownageType = "personal";
        if ((defaults & 0x40000) != 0) connectionType = "other";
        if ((defaults & 0x80000) != 0) isCellularEnabled = false;
        if ((defaults & 0x200000) != 0) cellularIp4 = "";
        if ((defaults & 0x400000) != 0) cellularIp6 = "";
        if ((defaults & 0x800000) != 0) cellularProvider = "";
        if ((defaults & 0x1000000) != 0) simCardId = "";
        // simCardRegistrationId, like organisationCode, is fixed to "" with no mask bit.
        String simCardRegistrationId = "";
        if ((defaults & 0x8000000) != 0) cellularType = "";
        if ((defaults & 0x20000000) != 0) wifiIp4 = "";
        if ((defaults & 0x40000000) != 0) wifiIp6 = "";
        // 0x80000000 is the int sign bit, so this test holds for any negative mask, including the
        // -1 passed by the no-argument constructor.
        if ((defaults & 0x80000000) != 0) wifiSsid = "";
        // wifiSignalStrength is the only value read from the second mask, and it falls back to 0.
        if ((defaults2 & 1) != 0) wifiSignalStrength = 0;

        // Every String value, including the two fixed "" ones, is passed to h_2.f with its field
        // name before any field is assigned.
        h_2.f(udid, "udid");
        h_2.f(mac, "mac");
        h_2.f(deviceId, "deviceId");
        h_2.f(model, "model");
        h_2.f(ip, "ip");
        h_2.f(ip6, "ip6");
        h_2.f(version, "version");
        h_2.f(serial, "serial");
        h_2.f(vendor, "vendor");
        h_2.f(androidVersion, "androidVersion");
        h_2.f(organisationCode, "organisationCode");
        h_2.f(imei, "imei");
        h_2.f(macWifi, "macWifi");
        h_2.f(ownageType, "ownageType");
        h_2.f(connectionType, "connectionType");
        h_2.f(cellularIp4, "cellularIp4");
        h_2.f(cellularIp6, "cellularIp6");
        h_2.f(cellularProvider, "cellularProvider");
        h_2.f(simCardId, "simCardId");
        h_2.f(simCardRegistrationId, "simCardRegistrationId");
        h_2.f(cellularType, "cellularType");
        h_2.f(wifiIp4, "wifiIp4");
        h_2.f(wifiIp6, "wifiIp6");
        h_2.f(wifiSsid, "wifiSsid");

        this.udid = udid;
        this.mac = mac;
        this.deviceId = deviceId;
        this.model = model;
        this.ip = ip;
        this.ip6 = ip6;
        this.version = version;
        // Fields without a constructor argument are fixed here: latitude, longitude and
        // registerTime at zero, isRoaming and isWifiEnabled false, and cellularSignalStrength 0.
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.accuracy = accuracy;
        this.serial = serial;
        this.vendor = vendor;
        this.androidVersion = androidVersion;
        this.organisationCode = organisationCode;
        this.imei = imei;
        this.macWifi = macWifi;
        this.registerTime = 0L;
        this.ownageType = ownageType;
        this.connectionType = connectionType;
        this.isCellularEnabled = isCellularEnabled;
        this.isRoaming = false;
        this.cellularIp4 = cellularIp4;
        this.cellularIp6 = cellularIp6;
        this.cellularProvider = cellularProvider;
        this.simCardId = simCardId;
        this.simCardRegistrationId = simCardRegistrationId;
        this.cellularSignalStrength = 0;
        this.cellularType = cellularType;
        this.isWifiEnabled = false;
        this.wifiIp4 = wifiIp4;
        this.wifiIp6 = wifiIp6;
        this.wifiSsid = wifiSsid;
        this.wifiSignalStrength = wifiSignalStrength;
    }

    /**
     * Passes null and zero placeholders with defaults = -1 (every bit set) and defaults2 = 1, so
     * each placeholder is replaced: udid becomes "", model "unknown", ownageType "personal",
     * isCellularEnabled false, accuracy 100.0f and wifiSignalStrength 0.
     */
    public DeviceData() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null,
                null, null, null, null, null, null, 0, -1, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        // Same-reference shortcut; instanceof below also returns false for null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceData)) {
            return false;
        }
        DeviceData other = (DeviceData) obj;
        // Each String field is compared with the other object's matching field through h_2.a, and
        // the first mismatch returns false.
        if (!h_2.a(this.udid, other.udid)) return false;
        if (!h_2.a(this.mac, other.mac)) return false;
        if (!h_2.a(this.deviceId, other.deviceId)) return false;
        if (!h_2.a(this.model, other.model)) return false;
        if (!h_2.a(this.ip, other.ip)) return false;
        if (!h_2.a(this.ip6, other.ip6)) return false;
        if (!h_2.a(this.version, other.version)) return false;
        // Double.compare and Float.compare count NaN equal to NaN and 0.0 unequal to -0.0,
        // matching Double.hashCode and Float.hashCode below so equal objects hash alike.
        if (Double.compare(this.latitude, other.latitude) != 0) return false;
        if (Double.compare(this.longitude, other.longitude) != 0) return false;
        if (Float.compare(this.accuracy, other.accuracy) != 0) return false;
        if (!h_2.a(this.serial, other.serial)) return false;
        if (!h_2.a(this.vendor, other.vendor)) return false;
        if (!h_2.a(this.androidVersion, other.androidVersion)) return false;
        if (!h_2.a(this.organisationCode, other.organisationCode)) return false;
        if (!h_2.a(this.imei, other.imei)) return false;
        if (!h_2.a(this.macWifi, other.macWifi)) return false;
        // Primitive long, boolean and int fields are compared with plain ==.
        if (this.registerTime != other.registerTime) return false;
        if (!h_2.a(this.ownageType, other.ownageType)) return false;
        if (!h_2.a(this.connectionType, other.connectionType)) return false;
        if (this.isCellularEnabled != other.isCellularEnabled) return false;
        if (this.isRoaming != other.isRoaming) return false;
        if (!h_2.a(this.cellularIp4, other.cellularIp4)) return false;
        if (!h_2.a(this.cellularIp6, other.cellularIp6)) return false;
        if (!h_2.a(this.cellularProvider, other.cellularProvider)) return false;
        if (!h_2.a(this.simCardId, other.simCardId)) return false;
        if (!h_2.a(this.simCardRegistrationId, other.simCardRegistrationId)) return false;
        if (this.cellularSignalStrength != other.cellularSignalStrength) return false;
        if (!h_2.a(this.cellularType, other.cellularType)) return false;
        if (this.isWifiEnabled != other.isWifiEnabled) return false;
        if (!h_2.a(this.wifiIp4, other.wifiIp4)) return false;
        if (!h_2.a(this.wifiIp6, other.wifiIp6)) return false;
        if (!h_2.a(this.wifiSsid, other.wifiSsid)) return false;
        // Last field in the order; reaching this point means every earlier field matched.
        return this.wifiSignalStrength == other.wifiSignalStrength;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier accumulation over every field in equals order; it calls hashCode
        // on each String field directly, so each must be non-null here.
        int result = udid.hashCode();
        result = 31 * result + mac.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + model.hashCode();
        result = 31 * result + ip.hashCode();
        result = 31 * result + ip6.hashCode();
        result = 31 * result + version.hashCode();
        // Double.hashCode folds the high and low 32 bits of the value's bit pattern into one int.
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + Float.hashCode(accuracy);
        result = 31 * result + serial.hashCode();
        result = 31 * result + vendor.hashCode();
        result = 31 * result + androidVersion.hashCode();
        result = 31 * result + organisationCode.hashCode();
        result = 31 * result + imei.hashCode();
        result = 31 * result + macWifi.hashCode();
        // Long.hashCode likewise folds the two 32-bit halves of registerTime together.
        result = 31 * result + Long.hashCode(registerTime);
        result = 31 * result + ownageType.hashCode();
        result = 31 * result + connectionType.hashCode();
        // Booleans contribute 1 or 0.
        result = 31 * result + (isCellularEnabled ? 1 : 0);
        result = 31 * result + (isRoaming ? 1 : 0);
        result = 31 * result + cellularIp4.hashCode();
        result = 31 * result + cellularIp6.hashCode();
        result = 31 * result + cellularProvider.hashCode();
        result = 31 * result + simCardId.hashCode();
        result = 31 * result + simCardRegistrationId.hashCode();
        result = 31 * result + Integer.hashCode(cellularSignalStrength);
        result = 31 * result + cellularType.hashCode();
        result = 31 * result + (isWifiEnabled ? 1 : 0);
        result = 31 * result + wifiIp4.hashCode();
        result = 31 * result + wifiIp6.hashCode();
        result = 31 * result + wifiSsid.hashCode();
        return 31 * result + Integer.hashCode(wifiSignalStrength);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output reads DeviceData(udid=..., mac=..., ...) in equals order; a null String would
        // print as "null" through StringBuilder.append.
        sb.append("DeviceData(udid=").append(udid).append(", mac=").append(mac)
                .append(", deviceId=").append(deviceId).append(", model=").append(model)
                .append(", ip=").append(ip).append(", ip6=").append(ip6)
                .append(", version=").append(version).append(", latitude=").append(latitude)
                .append(", longitude=").append(longitude).append(", accuracy=").append(accuracy)
                .append(", serial=").append(serial).append(", vendor=").append(vendor)
                .append(", androidVersion=").append(androidVersion).append(", organisationCode=").append(organisationCode)
                .append(", imei=").append(imei).append(", macWifi=").append(macWifi)
                .append(", registerTime=").append(registerTime).append(", ownageType=").append(ownageType)
                .append(", connectionType=").append(connectionType).append(", isCellularEnabled=").append(isCellularEnabled)
                .append(", isRoaming=").append(isRoaming).append(", cellularIp4=").append(cellularIp4)
                .append(", cellularIp6=").append(cellularIp6).append(", cellularProvider=").append(cellularProvider)
                .append(", simCardId=").append(simCardId).append(", simCardRegistrationId=").append(simCardRegistrationId)
                .append(", cellularSignalStrength=").append(cellularSignalStrength).append(", cellularType=").append(cellularType)
                .append(", isWifiEnabled=").append(isWifiEnabled).append(", wifiIp4=").append(wifiIp4)
                .append(", wifiIp6=").append(wifiIp6).append(", wifiSsid=").append(wifiSsid)
                .append(", wifiSignalStrength=").append(wifiSignalStrength).append(')');
        return sb.toString();
    }
}
