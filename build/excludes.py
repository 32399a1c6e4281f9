#!/usr/bin/env python3
"""Developer aid: recomputes the compiler's exclude list in pom.xml (between EXCLUDES-BEGIN and
EXCLUDES-END): the files under src/main/java that don't compile yet. Run it after
`mvn process-sources`; it compiles with javac until what is left compiles cleanly."""
import os
import re
import subprocess
import sys
import tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
cp_file = tempfile.mktemp()
subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                '-Dmdep.outputFile=' + cp_file], check=True, stdout=subprocess.DEVNULL)
classpath = open(cp_file).read().strip() + ':target/classes'


def sources(root):
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith('.java'):
                yield os.path.join(d, f)


app = sorted(sources('src/main/java'))
always = sorted(sources('stubs')) + sorted(sources('target/generated-sources/r'))
out = tempfile.mkdtemp()
left = set(app)
while True:
    args = ['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-source', '8', '-target', '8',
            '-proc:none', '-d', out, '-cp', classpath] + sorted(left) + always
    argfile = os.path.join(out, 'args')
    with open(argfile, 'w') as f:
        f.write('\n'.join('"%s"' % a if ' ' in a else a for a in args[1:]))
    r = subprocess.run(['javac', '@' + argfile], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stdout, re.M)}
    if r.returncode == 0:
        break
    broken = bad & left
    if not broken:
        sys.stdout.write(r.stdout[-5000:])
        sys.exit('excludes.py: errors outside src/main/java')
    left -= broken
    print('%d files still excluded' % (len(app) - len(left)), file=sys.stderr)

excluded = [p[len('src/main/java/'):] for p in app if p not in left]
pom = open('pom.xml', encoding='utf-8').read()
lines = ''.join('                        <exclude>%s</exclude>\n' % p for p in excluded)
pom = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w', encoding='utf-8').write(pom)
print('%d of %d files excluded' % (len(excluded), len(app)))
