#!/usr/bin/env python3
"""Build step (run by pom.xml): makes the Compose compiler plugin usable by kotlin-maven-plugin.

usage: compose_plugin.py EMBEDDABLE_JAR OUT_JAR
Maven Central serves the Compose compiler plugin for Kotlin 2.x only as its -embeddable build, linked
against the compiler's relocated IntelliJ classes (org.jetbrains.kotlin.com.intellij); kotlin-maven-plugin
runs the plain compiler (com.intellij). This copies the jar with those class references moved back.
"""
import struct, sys, zipfile

OLD, NEW = b'org/jetbrains/kotlin/com/intellij', b'com/intellij'

def relocate(data):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].replace(OLD, NEW)
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 9: 5, 10: 5, 11: 5, 12: 5,
                    17: 5, 18: 5, 15: 4}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])

def main():
    src, dst = sys.argv[1], sys.argv[2]
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item)
            if item.filename.endswith('.class'):
                data = relocate(data)
            zout.writestr(item, data)

if __name__ == '__main__':
    main()
