#!/usr/bin/env python3
"""Writes src/main/res/drawable/icon.png, the launcher and notification icon: a plain placeholder,
one solid green disc on a transparent 48x48 square."""
import os
import struct
import zlib

SIZE = 48
GREEN = (46, 160, 67, 255)


def chunk(tag, data):
    return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)


def main():
    rows = []
    c = (SIZE - 1) / 2.0
    r2 = (SIZE / 2.0 - 1) ** 2
    for y in range(SIZE):
        row = bytearray(b'\x00')
        for x in range(SIZE):
            inside = (x - c) ** 2 + (y - c) ** 2 <= r2
            row += bytes(GREEN if inside else (0, 0, 0, 0))
        rows.append(bytes(row))
    png = (b'\x89PNG\r\n\x1a\n'
           + chunk(b'IHDR', struct.pack('>IIBBBBB', SIZE, SIZE, 8, 6, 0, 0, 0))
           + chunk(b'IDAT', zlib.compress(b''.join(rows), 9))
           + chunk(b'IEND', b''))
    out = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'drawable', 'icon.png')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'wb') as f:
        f.write(png)


if __name__ == '__main__':
    main()
