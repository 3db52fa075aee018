#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource defined under src/main/res that the given
com/zalvolin/mla/R.java names keeps the value R.java gives it (run by the build before aapt)."""
import glob, os, re

root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
res = os.path.join(root, 'src/main/res')
given = {}
kind = None
for line in open(os.path.join(root, 'src/main/java/com/zalvolin/mla/R.java'), encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x7f[0-9a-fA-F]{6});', line)
    if m and kind != 'styleable':
        given[(kind, m.group(1))] = m.group(2)

defined = set()
for path in glob.glob(os.path.join(res, '*', '*')):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    name = os.path.basename(path).split('.')[0]
    if folder != 'values':
        defined.add((folder, name))
        continue
    if path.endswith('public.xml'):
        continue
    text = open(path, encoding='utf-8').read()
    for tag, typ, name in re.findall(r'<(\w[\w-]*)\s+(?:type="(\w+)"\s+)?name="([^"]+)"', text):
        tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(tag, tag)
        if tag == 'item':
            tag = typ
        if tag and tag != 'id' or path.endswith('ids.xml'):
            defined.add((tag, name))

lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by tools/public_ids.py -->', '<resources>']
for kind, name in sorted(defined):
    value = given.get((kind, name.replace('.', '_')))
    if value:
        lines.append('    <public type="%s" name="%s" id="%s"/>' % (kind, name, value))
lines += ['</resources>', '']
open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8').write('\n'.join(lines))
