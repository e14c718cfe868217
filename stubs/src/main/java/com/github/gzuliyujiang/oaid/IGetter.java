package com.github.gzuliyujiang.oaid;

/** Stand-in for the OAID library (com.github.gzuliyujiang.oaid), which is not served: the device's Android id. */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
